/*
 * Extends LoadDataView for a game whose initGame takes a ShopPromLottery. Draw results come as a
 * PromLotteryDrawResponse or a PlatformPromLotteryDrawGetResponse, rest takes a message, and
 * goLogin takes nothing.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ShopPromLottery;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PromLotteryDrawResponse;

public interface IScratchView extends LoadDataView{
	
	public void initGame(ShopPromLottery item);

    public void setWinning(PromLotteryDrawResponse result);

	public void rest(String message);

	public void goLogin();

	public void doGame(PlatformPromLotteryDrawGetResponse result);

}
