/*
 * Confirms a Duobao order, which travels as the RequestBaseEntity payload. This class adds a
 * mailing address, held as a Long id rather than text, and an identity card number.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.RequestBaseEntity;

/**
 * @Description
 * 夺宝订单确认请求参数封装
 */
public class DuobaoOrderConfirmRequest extends RequestBaseEntity<DuobaoOrder> {
	/**
	 * 收货地址
	 */
	private Long mailing_address;
	
	/**
	 * 身份证号码
	 */
	private String idcode;

	public Long getMailing_address() {
		return mailing_address;
	}

	public void setMailing_address(Long mailing_address) {
		this.mailing_address = mailing_address;
	}

	public String getIdcode() {
		return idcode;
	}

	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}
	

}
