/*
 * Records a prize handed out in person. It carries the shop, the voucher code and the promotion
 * code that identify the prize, what the voucher redeems for, an amount and a description. Every
 * field is boxed or a string, so each reads as null until set, and nothing here checks the fields
 * against each other.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

/**
 * （转盘）促销抽奖相关接口
	由用户现场领奖，并把领取奖项录入
 * @ClassName PromLotteryPrizeAddRequest
 *
 */
public class PromLotteryPrizeAddRequest extends RequestBase{
	/**
	 * 奖品所在的店
	 */
	private Long prom_shop_id;
	/**
	 * 兑换券编号
	 */
	private String prom_prize_code;
	/**
	 * 促销活动编号
	 */
	private String prom_code;
	/**
	 * 该兑换券兑换的具体项目，账户充值、积分、资金或商品
	 */
	private String awards;
	/**
	 * 金额（单位：元）
	 */
	private Double				price;
	/**
	 * 说明
	 */
	private String prom_prize_descript;

	public Long getProm_shop_id() {
		return prom_shop_id;
	}

	public void setProm_shop_id(Long prom_shop_id) {
		this.prom_shop_id = prom_shop_id;
	}

	public String getProm_prize_code() {
		return prom_prize_code;
	}

	public void setProm_prize_code(String prom_prize_code) {
		this.prom_prize_code = prom_prize_code;
	}

	public String getProm_code() {
		return prom_code;
	}

	public void setProm_code(String prom_code) {
		this.prom_code = prom_code;
	}

	public String getAwards() {
		return awards;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}

	/**
	 * A floating-point Double, so an amount such as 0.1 is not held exactly.
	 */
	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getProm_prize_descript() {
		return prom_prize_descript;
	}

	public void setProm_prize_descript(String prom_prize_descript) {
		this.prom_prize_descript = prom_prize_descript;
	}
	
	
	


}
