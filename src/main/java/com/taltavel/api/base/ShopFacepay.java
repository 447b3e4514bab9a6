/*
 * Describes a face-pay promotion on top of ShopStrategy: a notice, start and end strings, a
 * promotion type, a minimum charge, a discount rate and a fixed reduction. The type and the three
 * amounts start with defaults, and reset puts a default back into any of them that a setter left
 * null.
 */
package com.taltavel.api.base;

public class ShopFacepay extends ShopStrategy {
	
	// 公告
	private String notice;
	
	// 优惠开始
	private String strategy_start;
	
	// 优惠结束
	private String strategy_end;
	
	// 促销方式“折扣,减免”
	private String type = "ABATEMENT";
	
	// 最小消费额
	private Double minimum_charge = 0.0;
	
	// 折扣
	private Double discount = 1.0;
	
	// 减免
	private Double fix = 0.0;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getStrategy_start() {
		return strategy_start;
	}

	public void setStrategy_start(String strategy_start) {
		this.strategy_start = strategy_start;
	}

	public String getStrategy_end() {
		return strategy_end;
	}

	public void setStrategy_end(String strategy_end) {
		this.strategy_end = strategy_end;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Double getMinimum_charge() {
		return minimum_charge;
	}

	public void setMinimum_charge(Double minimum_charge) {
		this.minimum_charge = minimum_charge;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getFix() {
		return fix;
	}

	public void setFix(Double fix) {
		this.fix = fix;
	}
	
	/**
	 * Fills in only null fields and leaves set values alone. For example, after setDiscount(null)
	 * and setFix(5.0), reset makes discount 1.0 and keeps fix at 5.0, so the Double amounts can be
	 * unboxed without meeting null.
	 */
	public void reset(){
		if (minimum_charge==null) {
			minimum_charge = 0.0;
		}
		if (discount==null) {
			discount = 1.0;
		}
		if (fix==null) {
			fix = 0.0;
		}
		if (type==null) {
			type = "ABATEMENT";
		}
	}
	
}
