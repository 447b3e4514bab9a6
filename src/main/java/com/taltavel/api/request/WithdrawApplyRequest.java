/*
 * Withdrawal request that parameterises RequestBaseEntity with WithdrawApply and adds a Long
 * accntid set through setAccntid.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBaseEntity;
import com.taltavel.api.base.WithdrawApply;

public class WithdrawApplyRequest extends RequestBaseEntity<WithdrawApply> {
    private static final long serialVersionUID = 1L;

    private Long accntid;

    public void setAccntid(Long accntid) {
        this.accntid = accntid;
    }
}
