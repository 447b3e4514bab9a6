/*
 * Satisfies IShopIndexView without acting on any callback: every shop, category and product method
 * has an empty body, so presenter data pushed here is ignored, and init requests nothing. Unlike
 * NewShopIndexFragment, which returns 0, it names a real layout, activity_null, so the fragment
 * still has a view to inflate.
 */
package com.callerex.member.view.fragment;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ProductItem;
import com.taltavel.api.response.ShopInfoResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.view.activity.view.IShopIndexView;
import com.callerex.member.view.base.FormBaseFragment;

import java.util.List;

public class NowShopIndexFragment extends FormBaseFragment implements IShopIndexView {

	@Override
	protected void init() {

	}

	/**
	 * An empty page.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_null;
	}


	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void setGridAdapter(ProductGridAdapter adapter) {

	}

	@Override
	public void setShopMsg(DShop shopInfo, String is_favorite) {

	}

	@Override
	public void setShopIcon(String shopIcon, String shopbg) {

	}

	@Override
	public void setAttention(boolean flag) {

	}


	@Override
	public void getShopInfo(ShopInfoResponse obj) {

	}

	@Override
	public void setCat(List<ProductItem> productItem) {

	}


	@Override
	public void refresh(List<DProduct> list) {

	}

	@Override
	public void more(List<DProduct> list, boolean canLoadMore) {

	}
}
