/*
 * Carries only prom_code to name the lottery promotion; there is no points flag in this class.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.RequestBase;

public class PromLotteryDrawRequest extends RequestBase {
	// 当前抽奖活动
	private String prom_code;

	public String getProm_code() {
		return prom_code;
	}

	public void setProm_code(String prom_code) {
		this.prom_code = prom_code;
	}

}
