/*
 * Returns a list of IndicatorsBean entries for daily indicators, together with two summary values:
 * maxAmount and totalAmount.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.IndicatorsBean;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class IndicatorsDailyResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	/**
	 * An Integer, while totalAmount is a Double, so this value holds whole numbers only.
	 */
	private Integer maxAmount;
	private List<IndicatorsBean> indicators;
	private Double totalAmount;
	public List<IndicatorsBean> getIndicators() {
		return indicators;
	}
	public void setIndicators(List<IndicatorsBean> indicators) {
		this.indicators = indicators;
	}
	public Integer getMaxAmount() {
		return maxAmount;
	}
	public void setMaxAmount(Integer maxAmount) {
		this.maxAmount = maxAmount;
	}
	public Double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
