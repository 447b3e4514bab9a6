/*
 * Reply listing DPrizeCoupon entries under prizecoupon; the getter returns the held list, or null
 * if nothing filled it.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DPrizeCoupon;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class MyConponResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<DPrizeCoupon> prizecoupon;

    public List<DPrizeCoupon> getPrizecoupon() {
        return prizecoupon;
    }
}
