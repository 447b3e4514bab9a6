/*
 * Request naming one coupon to look up by its string coupon_id, not by a numeric key.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

/**
 * 获取优惠券详情请求对象
 */
public class CouponDetailGetRequest extends RequestBase {
	//优惠券code
	private String coupon_id;

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	
}
