/*
 * Holds one shop lottery activity: category, code, description, remark, status, begin and end
 * strings, remaining draws, an image URL, a list of PlatformPromAwards prizes, and two Integer
 * settings for buying extra draws with points. Every field has only a plain getter and setter,
 * with no validation.
 */
package com.taltavel.api.base;

import java.util.List;

/**
 * @Description
 *  店铺抽奖：抽奖活动
 */
public class ShopPromLottery {
	/**
	 * 活动标题
	 */
	private String prom_cat;
	
    /**
     * Unlike PromLottery, this prize list holds PlatformPromAwards. getPrizes returns the same
     * list reference that was passed to setPrizes.
     */
    private List<PlatformPromAwards> prizes;
	
	/**
	 * 活动code
	 */
	private String prom_code;
	
	/**
	 * 活动描述
	 */
	private String prom_descript;
	
	private String remark;
	
	private String status;
	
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
	/**
	 * 是否可以添加抽奖次数
	 */
	private Integer iscanbuy;
	
	/**
	 * 增加次数需要的积分量
	 */
	private Integer buy_point;

	/**
	 * iscanbuy is a nullable Integer here, but PlatformPromLotteryDrawResponse holds it as a
	 * primitive boolean. Copying it across needs a null check and a conversion, or the unboxing
	 * fails.
	 */
	public Integer getIscanbuy() {
		return iscanbuy;
	}

	public void setIscanbuy(Integer iscanbuy) {
		this.iscanbuy = iscanbuy;
	}

	public Integer getBuy_point() {
		return buy_point;
	}

	public void setBuy_point(Integer buy_point) {
		this.buy_point = buy_point;
	}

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
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
	 * remain_times is a primitive int and reads 0 if it was never set. iscanbuy and buy_point are
	 * Integers and read null if they were never set.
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<PlatformPromAwards> getPrizes() {
		return prizes;
	}

	public void setPrizes(List<PlatformPromAwards> prizes) {
		this.prizes = prizes;
	}

}
