/*
 * Extends LoadDataView with one call that hands over a MainProductsAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.MainProductsAdapter;

public interface IHotProductListView extends LoadDataView{
	
	public void setGrid(MainProductsAdapter jingXuanAdapter);

}
