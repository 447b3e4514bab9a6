/*
 * Serializable data holder for one advertising rule tied to a post, with schedule strings, money
 * amounts, counts and per-time costs behind plain getters and setters. It extends HwcObject but
 * declares its own serialVersionUID.
 */
package com.taltavel.api.base;

import java.math.BigDecimal;

public class PostAdvertRule extends HwcObject {

	private static final long serialVersionUID = -8122406585080912815L;
	private Long post_id;// 商品ID
	private String show_date;// 循环时间
	private String begin_date;// 开始时间
	/**
	 * cost and used_times are BigDecimal while every_time_cost is Double, so arithmetic that mixes
	 * them needs a conversion such as BigDecimal.valueOf(every_time_cost).
	 */
	private BigDecimal cost;// 总金额

	private BigDecimal used_times;// 己用金额
	private String end_date;// 结束时间
	/**
	 * Stored, not computed: nothing here derives it from begin_date or end_date, so it stays at
	 * whatever value was last set.
	 */
	private Integer leaveDay;// 还差天数

	/**
	 * Although it is a count, it is a BigDecimal like the money fields.
	 */
	private BigDecimal tl_times;// 总次数
	private Double every_time_cost;// 单次推广费用
	
    /**
     * Integer, so it is null when unset.
     */
    private Integer frequency;//频次
    
    private Double every_time_cost_max;//最高频次费用

	public Long getPost_id() {
		return post_id;
	}

	public void setPost_id(Long post_id) {
		this.post_id = post_id;
	}

	public String getShow_date() {
		return show_date;
	}

	public void setShow_date(String show_date) {
		this.show_date = show_date;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public Integer getLeaveDay() {
		return leaveDay;
	}

	public void setLeaveDay(Integer leaveDay) {
		this.leaveDay = leaveDay;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Double getEvery_time_cost() {
		return every_time_cost;
	}

	public void setEvery_time_cost(Double every_time_cost) {
		this.every_time_cost = every_time_cost;
	}

	public BigDecimal getTl_times() {
		return tl_times;
	}

	public void setTl_times(BigDecimal tl_times) {
		this.tl_times = tl_times;
	}

	public BigDecimal getUsed_times() {
		return used_times;
	}

	public void setUsed_times(BigDecimal used_times) {
		this.used_times = used_times;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public Double getEvery_time_cost_max() {
		return every_time_cost_max;
	}

	public void setEvery_time_cost_max(Double every_time_cost_max) {
		this.every_time_cost_max = every_time_cost_max;
	}

}
