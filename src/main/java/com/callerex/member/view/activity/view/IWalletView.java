/*
 * Contract for a wallet page: initData takes a string map, and refresh and more deliver lists of
 * DHwcpayDetail entries.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DHwcpayDetail;

import java.util.List;
import java.util.Map;

public interface IWalletView extends LoadDataView {

    void initData(Map<String, String> map);

    /**
     * 刷新列表
     */
    void refresh(List<DHwcpayDetail> list);

    /**
     * 加载更多
     */
    void more(List<DHwcpayDetail> list, boolean flag);
}
