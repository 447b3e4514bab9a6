/*
 * Extends LoadDataView: a ProductCategoryAdapter for a grid, a HorizontalListViewAdapter for a
 * list, and adverts with an int array through the same setPromAd signature that IMainFragView
 * declares.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Advert;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;

import java.util.List;

public interface IProductCategoryView extends LoadDataView
{

    void setGridAdapter(ProductCategoryAdapter gridAdapter);
    public void setPromAd(List<Advert> list, int[] screeeWidths);

    void setListAdapter(HorizontalListViewAdapter listAdapter);

}
