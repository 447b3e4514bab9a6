/*
 * Contract for a DuobaoOrder record page: it shows code strings and an order detail response, and
 * receives order lists through refresh and through more with a flag.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.response.DuobaoOrderDetailResponse;

import java.util.List;

public interface IndiannaRecordView extends LoadDataView {
    void showCode(String[] codes);

    void setDuobaoDetail(DuobaoOrderDetailResponse responseBase);

    /**
     * 刷新
     */
    void refresh(List<DuobaoOrder> list);

    /**
     * 加载更多
     */
    void more(List<DuobaoOrder> list, boolean flag);
}
