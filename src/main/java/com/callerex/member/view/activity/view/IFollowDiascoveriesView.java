/*
 * Extends LoadDataView with the same Discovery refresh and more signatures that IFindView
 * declares, without extending IFindView.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Discovery;

import java.util.List;

public interface IFollowDiascoveriesView extends LoadDataView{
	public void more(List<Discovery> items, boolean b);
	public void refresh(List<Discovery> items);
}
