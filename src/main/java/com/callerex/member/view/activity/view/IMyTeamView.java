/*
 * Extends LoadDataView: UserBean lists arrive through refresh and through more with a boolean, and
 * a ProfitInfoGetResponse arrives through initData.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.UserBean;
import com.taltavel.api.response.ProfitInfoGetResponse;

import java.util.List;

public interface IMyTeamView extends LoadDataView{
	
	public void more( List<UserBean> users, boolean b);
	public void refresh( List<UserBean> users);
	public void initData(ProfitInfoGetResponse responeteam);

}
