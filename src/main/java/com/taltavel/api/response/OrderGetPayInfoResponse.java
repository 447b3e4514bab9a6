/*
 * Gathers the payment details in one response: a list of coupons, a DHwcpay record, the shop's
 * delivery strategy and adpay_rate. Each is null until set.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DHwcpay;
import com.taltavel.api.base.DPrizeCoupon;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopDeliveryStrategy;

import java.util.List;

public class OrderGetPayInfoResponse  extends ResponseBase {
	private List<DPrizeCoupon> coupons;
	private DHwcpay hwcpay;
	private ShopDeliveryStrategy delivery;
	/**
	 * A boxed Double, so null can be told apart from a rate of 0.
	 */
	private Double adpay_rate;
	

	
	public List<DPrizeCoupon> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<DPrizeCoupon> coupons) {
		this.coupons = coupons;
	}
	public DHwcpay getHwcpay() {
		return hwcpay;
	}
	public void setHwcpay(DHwcpay hwcpay) {
		this.hwcpay = hwcpay;
	}
	public ShopDeliveryStrategy getDelivery() {
		return delivery;
	}
	public void setDelivery(ShopDeliveryStrategy delivery) {
		this.delivery = delivery;
	}
	public Double getAdpay_rate() {
		return adpay_rate;
	}
	public void setAdpay_rate(Double adpay_rate) {
		this.adpay_rate = adpay_rate;
	}


}
