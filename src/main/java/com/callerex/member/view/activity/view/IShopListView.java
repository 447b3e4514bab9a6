/*
 * Contract for a shop list page that, besides LoadDataView's loading hooks, receives category and
 * list adapters and shop lists through refresh and more, and is told to close, loadEdn or notFind.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DShop;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.adapter.ShopListAdapter;

import java.util.List;

public interface IShopListView extends LoadDataView {
    /**
     * 关闭页面
     */
    void closeActivity();

    void loadEdn();

    /**
     * 刷新产品列表
     */
    void refresh(List<DShop> list);

    /**
     * 加载更多
     */
    void more(List<DShop> list, boolean flag);

    void notFind();

    void setCatAdapter(ProductCategoryAdapter adapter);

    void setListAdapter(ShopListAdapter adapter);
}
