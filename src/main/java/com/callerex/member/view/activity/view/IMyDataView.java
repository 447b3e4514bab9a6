/*
 * Extends LoadDataView: refreshShop takes a UserBean list, refreshTeam takes a DShop list, and
 * initData takes a ProfitInfoGetResponse.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.UserBean;
import com.taltavel.api.response.ProfitInfoGetResponse;

import java.util.List;

public interface IMyDataView extends LoadDataView{
	
	public void refreshShop(List<UserBean> userBeans);
	public void refreshTeam(List<DShop> list);

	void initData(ProfitInfoGetResponse body);
}
