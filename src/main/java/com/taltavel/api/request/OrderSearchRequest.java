/*
 * Gathers filter values for an order search: buyer, seller, distributor, product and other ids, a
 * trade type, several allowed statuses, a list of product ids and a created-time range. Every
 * filter is a nullable object that stays null until set, so whoever builds the query can tell an
 * unset filter from a set one.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

import java.util.List;

/**
 * 定义order相关查询条件
 */
public class OrderSearchRequest extends RequestBase {
	//_chonggou_order -> tid字段条件
	private Long tid;
	//_chonggou_order -> buy_shop_id字段条件
	private Long buy_shop_id;
	//_chonggou_order -> buy_user_id字段条件
	private Long buy_user_id;
	//_chonggou_order -> trade_type字段条件
	private String trade_type;
	//_chonggou_order -> trade_statues字段条件，可以多个条件
	private String[] trade_statues;
	//_chonggou_order -> distributor_id字段条件
	private Long distributor_id;
	//_chonggou_order -> seller_shop_id字段条件
	private Long seller_shop_id;
	//_chonggou_order -> seller_user_id字段条件
	private Long seller_user_id;
	//_chonggou_order -> product_id字段条件
	private Long product_id;
	//_chonggou_order -> cid字段条件
	private Long cid;
	//_chonggou_order -> pids>or pids in字段条件
	private List<Long> pids;
	//_chonggou_order -> saleid字段条件
	private Long saleid;
	//_chonggou_order -> created字段条件，时间起始条件
	private String begin;
	//_chonggou_order -> created字段条件，时间结束条件
	private String end;
	
	/**
	 * begin and end are plain strings, not dates. Nothing here checks their format, and each value
	 * is passed on exactly as given.
	 */
	public String getBegin() {
		return begin;
	}
	public void setBegin(String begin) {
		this.begin = begin;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public Long getTid() {
		return tid;
	}
	public void setTid(Long tid) {
		this.tid = tid;
	}
	public Long getBuy_shop_id() {
		return buy_shop_id;
	}
	public void setBuy_shop_id(Long buy_shop_id) {
		this.buy_shop_id = buy_shop_id;
	}
	public Long getBuy_user_id() {
		return buy_user_id;
	}
	public void setBuy_user_id(Long buy_user_id) {
		this.buy_user_id = buy_user_id;
	}
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its elements changes
	 * this request's filter. getPids likewise returns the stored list.
	 */
	public String[] getTrade_statues() {
		return trade_statues;
	}
	public void setTrade_statues(String[] trade_statues) {
		this.trade_statues = trade_statues;
	}
	public Long getDistributor_id() {
		return distributor_id;
	}
	public void setDistributor_id(Long distributor_id) {
		this.distributor_id = distributor_id;
	}
	public Long getSeller_shop_id() {
		return seller_shop_id;
	}
	public void setSeller_shop_id(Long seller_shop_id) {
		this.seller_shop_id = seller_shop_id;
	}
	public Long getSeller_user_id() {
		return seller_user_id;
	}
	public void setSeller_user_id(Long seller_user_id) {
		this.seller_user_id = seller_user_id;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	public Long getCid() {
		return cid;
	}
	public void setCid(Long cid) {
		this.cid = cid;
	}
	
	/**
	 * pids holds many product ids while product_id holds one. Both can be set together, and this
	 * class does nothing to reconcile them.
	 */
	public List<Long> getPids() {
		return pids;
	}
	public void setPids(List<Long> pids) {
		this.pids = pids;
	}
	public Long getSaleid() {
		return saleid;
	}
	public void setSaleid(Long saleid) {
		this.saleid = saleid;
	}
}
