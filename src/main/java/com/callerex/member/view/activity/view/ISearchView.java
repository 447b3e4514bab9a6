/*
 * Extends LoadDataView with adapter setters for a product grid, search results, hot searches and a
 * second grid, plus a boolean for setIsCanMore.
 */
package com.callerex.member.view.activity.view;

import android.content.Context;

import com.callerex.member.adapter.HotSearchAdapter;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.adapter.SearchAdapter;
import com.callerex.member.adapter.SearchGoodsAdapter;

/**
 * 搜索接口
 */
public interface ISearchView extends LoadDataView{

	@Override
	Context getContext();

	public void setShopGrid(ProductGridAdapter adapter);

    void getListSuccess(SearchGoodsAdapter adapter);

    void setIsCanMore(boolean b);

    void setHotSearchAdapter(HotSearchAdapter adapter);

    public void setGridAdapter2(SearchAdapter  searchAdapter);

}
