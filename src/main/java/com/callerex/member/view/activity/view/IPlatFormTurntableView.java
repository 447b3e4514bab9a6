/*
 * Extends LoadDataView: setPrize takes an int with a draw response, setPrizeData takes a
 * PlatformPromLottery, and goLogin takes nothing.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.response.PromLotteryDrawResponse;

public interface IPlatFormTurntableView extends LoadDataView{
	
	public void setPrize(int num, PromLotteryDrawResponse result);

    void setPrizeData(PlatformPromLottery platformPromLottery);

    public void goLogin();
}
