/*
 * Returns the details of one coupon as a single DPrizeCoupon, which is null until the service sets
 * it.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DPrizeCoupon;
import com.taltavel.api.base.ResponseBase;

public class CouponDetailGetResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	
	private DPrizeCoupon coupon;

	public DPrizeCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(DPrizeCoupon coupon) {
		this.coupon = coupon;
	}

}
