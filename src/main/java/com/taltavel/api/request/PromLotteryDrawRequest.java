/*
 * Names the lottery promotion to draw in through prom_code, and says whether the draw is taken
 * from points; deduct_Point starts false when not set.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class PromLotteryDrawRequest  extends RequestBase{
	// 当前抽奖活动
	private String prom_code;
	// 是否从积分中扣减
	private boolean deduct_Point;
	public String getProm_code() {
		return prom_code;
	}
	public void setProm_code(String prom_code) {
		this.prom_code = prom_code;
	}
	public boolean isDeduct_Point() {
		return deduct_Point;
	}
	public void setDeduct_Point(boolean deduct_Point) {
		this.deduct_Point = deduct_Point;
	}
	
	
}
