/*
 * Extends LoadDataView: one DPrizeCoupon arrives through initCounpon, while getCounpon and doGive
 * take no arguments.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DPrizeCoupon;

/**
 * 优惠券详情接口
 */
public interface ICouponView extends LoadDataView{
	public void initCounpon(DPrizeCoupon item);
	public void getCounpon();
	public void doGive();
}
