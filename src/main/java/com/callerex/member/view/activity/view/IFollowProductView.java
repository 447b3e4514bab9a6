/*
 * Extends LoadDataView with DProduct refresh and more callbacks, plus delItem taking an int index.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DProduct;

import java.util.List;

public interface IFollowProductView extends LoadDataView{
	public void more(List<DProduct> items, boolean b);
	public void refresh(List<DProduct> items);
	public void delItem(int index);
}
