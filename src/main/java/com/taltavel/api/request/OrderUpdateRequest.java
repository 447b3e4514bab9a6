/*
 * Extends OrderCreateRequest with what an update to an existing order carries: its rid key, a
 * stock flag, delivery details as an OrderDelivery, and payment data. The payment data covers
 * client IP, third-party transaction number, payment number and pay channel. All of these are
 * plain nullable fields behind getters and setters.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.OrderDelivery;

public class OrderUpdateRequest extends OrderCreateRequest {
	//主键ID
	private Long rid;
	
	//是否有货
	private Boolean inStock;
	
	//物流信息
	private OrderDelivery delivery;
		
	//付款人ip地址
	private String client_ip;
		
	//第三方交易流水号
	private String transaction_no;
	
	//付款流水号
	private String payment_no;
	
	//支付渠道
	//(WEIXIN_PAY-微信支付,
	//ALIPAY-支付宝支付,
	//UNIONPAY-银联支付,
	//CASH-现金支付)
	private String pay_channel;

	public Long getRid() {
		return rid;
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

	/**
	 * inStock is a Boolean, so it can be null when a request leaves stock unstated, besides true
	 * or false.
	 */
	public Boolean getInStock() {
		return inStock;
	}

	public void setInStock(Boolean inStock) {
		this.inStock = inStock;
	}

	public OrderDelivery getDelivery() {
		return delivery;
	}

	public void setDelivery(OrderDelivery delivery) {
		this.delivery = delivery;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public String getTransaction_no() {
		return transaction_no;
	}

	public void setTransaction_no(String transaction_no) {
		this.transaction_no = transaction_no;
	}

	public String getPayment_no() {
		return payment_no;
	}

	public void setPayment_no(String payment_no) {
		this.payment_no = payment_no;
	}

	/**
	 * pay_channel is free text. The channel values listed above the field are not enforced here,
	 * so any string passes through.
	 */
	public String getPay_channel() {
		return pay_channel;
	}

	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}
	
}
