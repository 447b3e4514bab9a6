/*
 * Reports the result of one platform lottery draw: the awarded item as a string and as a
 * PlatformPrize, whether the draw won, the draws left, whether more draws can be bought and for
 * how many points, and the activity code. The flags and counts are primitives, so in an unset
 * response they read false and 0.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.PlatformPrize;
import com.taltavel.api.base.ResponseBase;

public class PlatformPromLotteryDrawResponse extends ResponseBase {

	private static final long serialVersionUID = 1L;
	/**
	 * 所抽中的奖项
	 */
	private String awards;
	
	/**
	 * 标识是否中奖,true: 中奖
	 */
	private boolean is_win;
	
	/**
	 * 剩余次数
	 */
	private int remain_times;
	
	/**
	 * 是否可以添加抽奖次数,true:可以购买,false:不可以购买
	 */
	private boolean iscanbuy;
	
	/**
	 * 购买抽奖次数需要的用户积分
	 */
	private int buy_point;
	
	private String prom_code;
	
	private PlatformPrize prize;
	
	

	/**
	 * The getter is named isIscanbuy because boolean getters take the is prefix. JavaBean-based
	 * mappers therefore see the property as iscanbuy, and isIs_win maps to is_win in the same way.
	 */
	public boolean isIscanbuy() {
		return iscanbuy;
	}

	public void setIscanbuy(boolean iscanbuy) {
		this.iscanbuy = iscanbuy;
	}

	public int getBuy_point() {
		return buy_point;
	}

	public void setBuy_point(int buy_point) {
		this.buy_point = buy_point;
	}

	public void setPrize(PlatformPrize prize) {
		this.prize = prize;
	}

	public String getProm_code() {
		return prom_code;
	}

	public void setProm_code(String prom_code) {
		this.prom_code = prom_code;
	}

	public boolean isIs_win() {
		return is_win;
	}

	public void setIs_win(boolean is_win) {
		this.is_win = is_win;
	}

	public int getRemain_times() {
		return remain_times;
	}

	public void setRemain_times(int remain_times) {
		this.remain_times = remain_times;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAwards() {
		return awards;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}

	public PlatformPrize getPrize() {
		return prize;
	}

	
	
}
