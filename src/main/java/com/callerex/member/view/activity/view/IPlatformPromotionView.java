/*
 * Extends LoadDataView with the method names IScratchView uses, but initGame here takes a
 * PlatformPromLottery instead of a ShopPromLottery. Results come as a draw response, a draw-get
 * response, or a message for rest.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PromLotteryDrawResponse;

/**
 * 促销接口
 */
public interface IPlatformPromotionView extends LoadDataView{
	public void initGame(PlatformPromLottery item);

	public void setWinning(PromLotteryDrawResponse result);

	public void rest(String message);

	public void goLogin();

	public void doGame(PlatformPromLotteryDrawGetResponse result);

}
