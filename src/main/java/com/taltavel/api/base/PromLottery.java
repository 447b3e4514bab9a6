/*
 * Holds one platform lottery activity as a plain bean: a category or title, a code, a description,
 * begin and end times as strings, a remaining-draw count, an image URL and a list of PromPrize
 * entries. Each field is read and written only through its getter and setter, with no checks or
 * conversions.
 */
package com.taltavel.api.base;

import java.util.List;

/**
 * @Description
 *  平台抽奖：平台抽奖活动
 */
public class PromLottery {
	/**
	 * 活动标题
	 */
	private String prom_cat;
	
    /**
     * setPrizes stores the list it is given, and getPrizes returns that same list. Changes made
     * through either reference are visible to the other, and the field stays null until it is set.
     */
    private List<PromPrize> prizes;
	
	/**
	 * 活动code
	 */
	private String prom_code;
	
	/**
	 * 活动描述
	 */
	private String prom_descript;
	
	/**
	 * 开始时间
	 */
	private String prom_begin;
	/**
	 * 结束时间
	 */
	private String prom_end;
	
	/**
	 * 剩余次数
	 */
	private int remain_times;
	
	/**
	 * 活动图片
	 */
	private String pic_url;

	public String getProm_code() {
		return prom_code;
	}

	public void setProm_code(String prom_code) {
		this.prom_code = prom_code;
	}

	public String getProm_descript() {
		return prom_descript;
	}

	public void setProm_descript(String prom_descript) {
		this.prom_descript = prom_descript;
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

	/**
	 * remain_times is a primitive int, so a count that was never set reads as 0, never null.
	 */
	public int getRemain_times() {
		return remain_times;
	}

	public void setRemain_times(int remain_times) {
		this.remain_times = remain_times;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getProm_cat() {
		return prom_cat;
	}

	public void setProm_cat(String prom_cat) {
		this.prom_cat = prom_cat;
	}

	public List<PromPrize> getPrizes() {
		return prizes;
	}

	public void setPrizes(List<PromPrize> prizes) {
		this.prizes = prizes;
	}

}
