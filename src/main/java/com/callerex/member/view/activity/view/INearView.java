/*
 * Extends LoadDataView with DShop refresh and more callbacks, a ProductCategoryAdapter setter and
 * a message form of notFind. ShopListActivity implements it and, when the boolean of more is
 * false, calls loadEdn.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DShop;
import com.callerex.member.adapter.ProductCategoryAdapter;

import java.util.List;

public interface INearView extends LoadDataView
{
    void setCatAdapter(ProductCategoryAdapter productCatAdapter);

    void notFind(String message);

    void more(List<DShop> items, boolean b);

    void refresh(List<DShop> items);
}
