/*
 * Reports a winning-code result: the winning number, a total sum, a times value and a base number,
 * all held as strings, alongside a list of DuobaoOrder records.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class DuobaoWinFormulaResponse extends ResponseBase {

	private static final long serialVersionUID = -2343234150075606705L;

	private String winCode; // 中奖号码

	/**
	 * Held as a string, so callers must parse it before doing any arithmetic; the same goes for
	 * times and baseNum.
	 */
	private String total_sum;

	private String times;

	private String baseNum;

	private List<DuobaoOrder> list;

	public List<DuobaoOrder> getList() {
		return list;
	}

	public void setList(List<DuobaoOrder> list) {
		this.list = list;
	}

	public String getWinCode() {
		return winCode;
	}

	public void setWinCode(String winCode) {
		this.winCode = winCode;
	}

	public String getTotal_sum() {
		return total_sum;
	}

	public void setTotal_sum(String total_sum) {
		this.total_sum = total_sum;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getBaseNum() {
		return baseNum;
	}

	public void setBaseNum(String baseNum) {
		this.baseNum = baseNum;
	}

}
