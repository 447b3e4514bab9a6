/*
 * Extends LoadDataView with DShop refresh and more callbacks; more also takes a boolean.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DShop;

import java.util.List;

public interface IMyShopView extends LoadDataView{
	
	public void refresh(List<DShop> items);
	
	public void more(List<DShop> items, boolean b);

}
