/*
 * Holds the options for fetching lottery draw records: how many of the latest records to return,
 * plus optional category, promotion begin and end, and status filters, all carried as strings.
 * limit starts at 5, so a request that never sets it asks for five records.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

/**
 * （转盘）促销抽奖相关接口
 *
 */
public class PromLotteryDrawGetRequest extends RequestBase{
	
	
	/**
	 * 获取最新的几条中奖记录
	 */
	private int		limit = 5;	
	/**
	 * 可空
	 */
	private String lottery_cat;
	
	/***
	 * 可空
	 */
	private String prom_begin;
	
	/***
	 * 可空
	 */
	private String prom_end;
	
	/**
	 * No default, so it stays null when not set.
	 */
	private String status;

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getLottery_cat() {
		return lottery_cat;
	}

	public void setLottery_cat(String lottery_cat) {
		this.lottery_cat = lottery_cat;
	}

	public String getProm_begin() {
		return prom_begin;
	}

	public void setProm_begin(String prom_begin) {
		this.prom_begin = prom_begin;
	}

	public String getProm_end() {
		return prom_end;
	}

	public void setProm_end(String prom_end) {
		this.prom_end = prom_end;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	
}
