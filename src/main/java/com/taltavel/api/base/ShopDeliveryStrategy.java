/*
 * Carries a shop's delivery settings: two flag-like strings, a post fee, a spend amount and a halt
 * string, each behind a plain getter and setter.
 */
package com.taltavel.api.base;

public class ShopDeliveryStrategy {

	private String online_delivery;

	private String cod;

	/**
	 * post_fee and spend start at 0.0 instead of null. Their setters still accept null, so a
	 * caller can read null after a set.
	 */
	private Double post_fee=0.0;

	private Double spend=0.0;

	private String halt;


	public String getOnline_delivery() {
		return online_delivery;
	}


	public void setOnline_delivery(String online_delivery) {
		this.online_delivery = online_delivery;
	}


	public String getCod() {
		return cod;
	}


	public void setCod(String cod) {
		this.cod = cod;
	}


	public Double getPost_fee() {
		return post_fee;
	}


	public void setPost_fee(Double post_fee) {
		this.post_fee = post_fee;
	}


	public Double getSpend() {
		return spend;
	}


	public void setSpend(Double spend) {
		this.spend = spend;
	}


	public String getHalt() {
		return halt;
	}


	public void setHalt(String halt) {
		this.halt = halt;
	}

}
