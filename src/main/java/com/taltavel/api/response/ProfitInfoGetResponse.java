/*
 * Returns pricing figures: a suggested retail price, the set retail price, the platform's
 * remaining gain per sale, and a member count.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

/**
 * 获取建议设零售价
 *
 */
public class ProfitInfoGetResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;

	/**
	 * 建议零售价
	 */
	private Double rebate_tl;
	/**
	 * 设定零售价
	 */
	private Double rebate;
	/**
	 * 每售一件平台剩余收益(设定售价 - 建议售价)
	 */
	
	private Double rebate_left;
	/**
	 * 此分享加入的会员总人数
	 */
	private Long member_count;

	public Double getRebate_tl() {
		return rebate_tl;
	}

	public void setRebate_tl(Double rebate_tl) {
		this.rebate_tl = rebate_tl;
	}

	public Double getRebate() {
		return rebate;
	}

	public void setRebate(Double rebate) {
		this.rebate = rebate;
	}

	/**
	 * This class does not compute rebate_left from rebate and rebate_tl. For rebate 12.0 and
	 * rebate_tl 10.0, the 2.0 must be set by whoever fills the response.
	 */
	public Double getRebate_left() {
		return rebate_left;
	}

	public void setRebate_left(Double rebate_left) {
		this.rebate_left = rebate_left;
	}

	public Long getMember_count() {
		return member_count;
	}

	public void setMember_count(Long member_count) {
		this.member_count = member_count;
	}

	
}
