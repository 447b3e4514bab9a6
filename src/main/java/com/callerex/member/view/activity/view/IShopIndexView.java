/*
 * Contract a shop page implements so its caller can hand it the shop info response, shop details
 * with a type name, icon and name, category items, a favourite flag, product lists and the grid
 * adapter, on top of LoadDataView's loading and error hooks.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ProductItem;
import com.taltavel.api.response.ShopInfoResponse;
import com.callerex.member.adapter.ProductGridAdapter;

import java.util.List;

public interface IShopIndexView extends LoadDataView {
	void getShopInfo(ShopInfoResponse response);

	void setShopMsg(DShop shop, String typename);

	void setShopIcon(String url, String name);

	/**
	 * 刷新产品列表
	 */
	void refresh(List<DProduct> list);

	/**
	 * 加载更多
	 */
	void more(List<DProduct> list, boolean flag);

	void setGridAdapter(ProductGridAdapter productAdapter);

	void setAttention(boolean isFavorite);

	void setCat(List<ProductItem> list);
}
