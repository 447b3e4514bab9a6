/*
 * Carries one Duobao draw result: the activity id, the period number, the winning code, and two
 * counts stored as strings rather than numbers.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DuobaoWintRequest extends RequestBase {
	
	private static final long serialVersionUID = 2515742892559351453L;

	private Integer period;//活动期数
	
	private String win_code;//中奖码
	
	private Long pid;//夺宝活动id
	
	private String totalNum;//轮询次数
	
	private String sumNum;//夺宝活动参与人次

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public String getWin_code() {
		return win_code;
	}

	public void setWin_code(String win_code) {
		this.win_code = win_code;
	}

	/**
	 * totalNum and sumNum are strings, so any arithmetic on them needs parsing first. A
	 * non-numeric value fails at that parse, not when it is set here.
	 */
	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getSumNum() {
		return sumNum;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}

}
