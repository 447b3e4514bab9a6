/*
 * Request to give a coupon to another user. It names the receiver by Long user id and the coupon
 * by its string number, and both stay null until set.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

/**
 * 赠送优惠券请求对象
 */
public class CouponDonationRequest extends RequestBase {
	//接受方用户ID
	private Long accpet_user_id;
	//优惠券code
	private String coupon_no;

	public Long getAccpet_user_id() {
		return accpet_user_id;
	}

	public void setAccpet_user_id(Long accpet_user_id) {
		this.accpet_user_id = accpet_user_id;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}
	
}
