/*
 * Extends LoadDataView: Discovery lists arrive via refresh and more, setButIsShow takes a show
 * flag, and the advert-earn results carry the view involved, plus a grid id on success.
 */
package com.callerex.member.view.activity.view;

import android.view.View;

import com.taltavel.api.base.Discovery;

import java.util.List;

public interface IMakeMoenyView extends LoadDataView{
	
	public void more(List<Discovery> list, boolean b);
	public void refresh(List<Discovery> list);
	public void setButIsShow(boolean isShow);

	void advertEarnFail(View viewli);

	void advertEarnSucces(View viewli, String gridId);

}
