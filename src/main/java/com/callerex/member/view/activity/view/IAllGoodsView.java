/*
 * Extends LoadDataView for a product screen: an implementer receives category items, a
 * ProductGridAdapter, DProduct lists through both refresh and more (the latter with a boolean),
 * and a boolean through setIsCanMore.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductItem;
import com.callerex.member.adapter.ProductGridAdapter;

import java.util.List;

/**
 * 全部商品接口
 */
public interface IAllGoodsView extends LoadDataView{

    public void setCat(List<ProductItem> list);

    public void setGridAdapter(ProductGridAdapter productGridAdapter);

    public void setIsCanMore(boolean b);

    public void more(List<DProduct> productList, boolean b);

    public void refresh(List<DProduct> productList);
}
