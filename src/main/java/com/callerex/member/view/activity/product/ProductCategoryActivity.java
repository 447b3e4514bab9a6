/*
 * Shows the product category page. initView asks ProductCategoryPresenter for three data sets:
 * promotion ads, categories and the carousel. The presenter hands the results back through
 * setListAdapter, setGridAdapter and setPromAd. A click in the horizontal list opens
 * ProductInfoActivity with the item's pid and shop id, and a grid click opens ShopListActivity
 * with the category id. The click handlers read items from presenter.adapter and
 * presenter.adapter2, so those must be filled before a click arrives.
 */
package com.callerex.member.view.activity.product;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.taltavel.api.base.Advert;
import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.presenter.ProductCategoryPresenter;
import com.callerex.member.util.CommonUtils;
import com.callerex.member.view.activity.shop.ShopListActivity;
import com.callerex.member.view.activity.view.IProductCategoryView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.HorizontalListView;
import com.callerex.member.widget.MyAdGallery;
import com.callerex.member.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.List;

/**
 * 商品分类
 *
 */
@ContentView(R.layout.activity_product_category)
public class ProductCategoryActivity extends BaseActivity implements
        IProductCategoryView {

    @ViewInject(R.id.listview)
    private HorizontalListView listview;
    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    private ProductCategoryPresenter presenter = new ProductCategoryPresenter(this);
    // 图片轮播
    @ViewInject(R.id.image_wall_gallery)
    private MyAdGallery<String> myAdGallery;
    @ViewInject(R.id.ovalLayout)
    private LinearLayout ovalLayout;
    /**
     * The ad container's height is set through the ViewTransform annotation with value 300.
     */
    @ViewInject(R.id.ad_ll)
    @ViewTransform(height = 300)
    private RelativeLayout ad_ll;
    // 页面正常显示
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    // 页面异常显示部分
    @ViewInject(R.id.load_page)
    private View load_page; // 加载页面
    @ViewInject(R.id.load_error_page)
    private View load_error_page;

    @Override
    protected void initView() {
        setBack();
        // Scrolls the page to y = 20 before any data is requested.
        scrollview.smoothScrollTo(0, 20);
        // 获取秒杀的广告图片
        presenter.setPromProdcut();
        // 获取分类的数据
        presenter.setItemCat();
        // 轮播图
        presenter.setAD();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setListAdapter(HorizontalListViewAdapter adapter) {
        listview.setAdapter(adapter);
    }

    /**
     * The position indexes presenter.adapter, and the item opened is taken from that adapter
     * rather than from the list view.
     */
    @OnItemClick(R.id.listview)
    public void onListItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        // 跳转到商品详情去
        goTo(ProductInfoActivity.class, presenter.adapter.getItem(position)
                .getPid(), presenter.adapter.getItem(position).getShop_id());
    }

    @Override
    public void setGridAdapter(ProductCategoryAdapter adapter) {
        gridview.setAdapter(adapter);
    }

    @OnItemClick(R.id.gridview)
    public void onGridItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        // Passes only the category id to the shop list.
        goTo(ShopListActivity.class, presenter.adapter2.getItem(position)
                .getCid());
    }

    @Override
    public void setPromAd(List<Advert> list, int[] pic) {
        // Hands the ads, the image array and the indicator layout to the shared gallery setup.
        CommonUtils.setAdGallery(myAdGallery, context, list, pic, ovalLayout);
    }

    @Override
    public void clearLoadPage() {
        GONE(load_page);
    }

    @Override
    public void showErrorPage() {
        // Hides the loading view and shows the error view; the scroll view is left as it is.
        GONE(load_page);
        VISIBLE(load_error_page);
    }

}
