/*
 * Contract for an address edit page: it is given an address and can be closed.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Address;

public interface IUpdateAddressView extends LoadDataView {
    void setAddressData(Address address);

    /**
     * 关闭当前页面
     */
    void finishActivity();
}
