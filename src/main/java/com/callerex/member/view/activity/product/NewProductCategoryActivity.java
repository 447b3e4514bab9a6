/*
 * Shows a category screen with two grids. initView asks NewProductCategoryPresenter for promoted
 * products and item categories, and the presenter returns the adapters through setHotGridAdapter
 * and setGridAdapter. A hot item opens HotProductListActivity with its pa and sell_pt values, and
 * a category opens ShopListActivity with its cid and name.
 */
package com.callerex.member.view.activity.product;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.callerex.member.R;
import com.callerex.member.adapter.HotGoodsAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.presenter.NewProductCategoryPresenter;
import com.callerex.member.view.activity.shop.ShopListActivity;
import com.callerex.member.view.activity.view.INewProductCategoryView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

@ContentView(R.layout.activity_newproduct_category)
public class NewProductCategoryActivity extends BaseActivity implements INewProductCategoryView {

    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;

    @ViewInject(R.id.hot_gridview)
    private MyGridView hot_gridview;

    @ViewInject(R.id.gridview)
    private MyGridView gridview;

    /**
     * Its adapter feeds the hot grid and its adapter2 feeds the category grid; the click handlers
     * index them by the clicked position.
     */
    private NewProductCategoryPresenter presenter = new NewProductCategoryPresenter(this);

    @Override
    protected void initView() {
        // Scrolls to y = 20 before either grid is filled.
        scrollview.smoothScrollTo(0,20);
        presenter.setPromProdcut();
        presenter.setItemCat();
    }

    @Override
    protected void initListener(){
        setBack();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setHotGridAdapter(HotGoodsAdapter adapter) {
        hot_gridview.setAdapter(adapter);
    }

    @Override
    public void setGridAdapter(ProductCategoryAdapter adapter) {
        gridview.setAdapter(adapter);
    }

    @OnItemClick(R.id.hot_gridview)
    public void onHotGridItemClick(AdapterView<?> parent, View view, int position, long id){
        // pa becomes extra "0", which HotProductListActivity reads as its list key, and sell_pt
        // becomes extra "1", which it uses as the header title.
        goTo(HotProductListActivity.class ,presenter.adapter.getItem(position).getPa(),presenter.adapter.getItem(position).getSell_pt());
    }

    @OnItemClick(R.id.gridview)
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id){
        // The category id and name are passed in that order, so ShopListActivity receives the id
        // first.
        goTo(ShopListActivity.class ,presenter.adapter2.getItem(position).getCid(),presenter.adapter2.getItem(position).getName());
    }
}
