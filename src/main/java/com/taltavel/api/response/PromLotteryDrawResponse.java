/*
 * Reports the outcome of one lottery draw: the promotion code, whether the user won, the DPrize
 * won, the chances left for the day, and an awards string.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DPrize;
import com.taltavel.api.base.ResponseBase;

/**
 * 返回参加本次抽奖是否中奖，中的是什么
 * 
 * @ClassName PromLotteryDrawResponse
 *
 */
public class PromLotteryDrawResponse extends ResponseBase {

	private static final long serialVersionUID = 1L;

	private String prom_code;

	/**
	 * A primitive boolean, so an unset result reads as not won.
	 */
	private boolean is_win;

	private DPrize prize;

	/**
	 * 当天剩下的机会次数
	 */
	private int remain_times;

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

	public DPrize getPrize() {
		return prize;
	}

	public void setPrize(DPrize prize) {
		this.prize = prize;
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

	/**
	 * Declared after the methods, which does not change how it behaves; it is read and written
	 * like the other fields.
	 */
	private String awards;

	public String getAwards() {
		return awards;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}

}
