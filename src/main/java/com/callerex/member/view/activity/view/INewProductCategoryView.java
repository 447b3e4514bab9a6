/*
 * Extends LoadDataView with two adapter setters: a ProductCategoryAdapter for one grid and a
 * HotGoodsAdapter for the hot grid.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.HotGoodsAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;

public interface INewProductCategoryView extends LoadDataView {

    public void setGridAdapter(ProductCategoryAdapter gridAdapter);
    public void setHotGridAdapter(HotGoodsAdapter productGridAdapter);
}
