/*
 * Contract for a lottery page that receives the prize data, a draw result with a position, and a
 * request to log in first.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ShopPromLottery;
import com.taltavel.api.response.PromLotteryDrawResponse;

public interface ITurntableView extends LoadDataView {
	void setPrize(int position, PromLotteryDrawResponse response);

	/**
	 * 请求抽奖前，需要先登录
	 */
	void goLogin();

	/**
	 * 奖品数据
	 */
	void setPrizeData(ShopPromLottery data);
}
