/*
 * Extends LoadDataView: a HorizontalListViewAdapter goes to setGridAdapter and a small-image
 * string goes to setShopMsg.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.HorizontalListViewAdapter;

/**
 * 商品列表接口
 */
public interface IMoreShopIndexView extends LoadDataView {
	public void setGridAdapter(HorizontalListViewAdapter mProductsAdapter);

    void setShopMsg(String bizSmallImage);

}
