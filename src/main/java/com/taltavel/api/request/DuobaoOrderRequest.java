/*
 * Sends a DuobaoOrder as its entity, together with a hasWincode flag and a pay_channel string.
 * Both extras stay null until their setters run.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.RequestBaseEntity;

public class DuobaoOrderRequest extends RequestBaseEntity<DuobaoOrder> {
    private static final long serialVersionUID = 1L;

    private Boolean hasWincode;
    private String pay_channel;

    public void setHasWincode(Boolean hasWincode) {
        this.hasWincode = hasWincode;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }
}
