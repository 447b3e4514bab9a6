/*
 * Search screen for goods inside one shop. The shop id comes from extra "0" in initView. The quit
 * button's handler reads the keyword and, if it is non-empty, hands the shop id and keyword to
 * AllGoodsActivity instead of showing results here. The grid and the pull-to-refresh layout are
 * still wired to SearchShopGoodsPresenter: load-more asks it for the next page of the current
 * query, and it answers through setShopGrid or showErrorPage. Tapping a grid cell reads the
 * presenter's adapter to open product details.
 */
package com.callerex.member.view.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.HotSearchAdapter;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.adapter.SearchAdapter;
import com.callerex.member.adapter.SearchGoodsAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.presenter.SearchShopGoodsPresenter;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.view.ISearchView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.PullableGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

@ContentView(R.layout.activity_search_shop_goods)
public class SearchShopGoodsActivity extends BaseActivity implements ISearchView {


    @ViewInject(R.id.gridview)
    private PullableGridView gridview;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresh_view;
    private MyRefreshListener myRefreshListener;

    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    @ViewInject(R.id.search_et)
    @ViewTransform(width = 180)
    private EditText search_et;
    @ViewInject(R.id.quit_bt)
    private Button quit_bt;

    private String query;
    /**
     * A 1-based page number. It is reset to 1 when a keyword is submitted and raised before each
     * load-more request, so the first load-more asks for page 2.
     */
    private int mIndex = 1;
    private long sid;

    /**
     * Built with this activity as its view, so results come back through the ISearchView methods
     * below.
     */
    private SearchShopGoodsPresenter presenter = new SearchShopGoodsPresenter(this);

    @Override
    protected void initView() {
        sid = getIntent().getLongExtra("0", -1);
    }

    @Override
    protected void initListener() {
        //刷新自定义监听事件
        myRefreshListener = new MyRefreshListener(this, new MyRefreshListener.Callback() {
            @Override
            public void refresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh only ends the refresh state; it never asks the presenter for
                // data.
                pullToRefreshLayout.refreshFinish(0);
            }

            @Override
            public void loadMore(PullToRefreshLayout pullToRefreshLayout) {
                mIndex++;
                // The presenter gets the current query, page, shop id and the layout together.
                // query is whatever forgetQuit stored last, or null if nothing was submitted yet.
                presenter.searchProducts(query, mIndex, sid, pullToRefreshLayout);
            }
        });
        refresh_view.setOnRefreshListener(myRefreshListener);
    }


    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        // Shown when the presenter reports no results: the no-data page appears with a fixed
        // message and its button hidden.
        VISIBLE(nodata_page);
        nodata_tv.setText("暂无您要搜索的商品!");
        INVISIBLE(nodata_but);
    }

    @Override
    public void setGridAdapter2(SearchAdapter adapter) {

    }

    @Override
    public void setHotSearchAdapter(HotSearchAdapter adapter) {

    }

    @Override
    public void getListSuccess(SearchGoodsAdapter adapter) {

    }


    @OnItemClick(R.id.gridview)
    public void onGridItemClick(AdapterView<?> parent, View parentView, int position, long id){
        // The position indexes presenter.adapter directly. The item's product id, shop id and name
        // are passed in that order.
        goTo(NewProductInfoActivity.class, presenter.adapter.getItem(position).getPid(), presenter.adapter.getItem(position).getShop_id(), presenter.adapter.getItem(position).getName());
    }



    @OnClick(R.id.quit_bt)
    public void forgetQuit(View view) {
        mIndex = 1;
        // Stored in the field so that a later load-more uses this keyword.
        query = getViewValue(search_et);

        // An empty keyword, or a null one (TextUtils.isEmpty covers both), goes to T with a
        // request for a keyword instead of navigating.
        if (TextUtils.isEmpty(query)) {
            T("请输入关键字！");
        }else {
            // Passes the shop id, -1 and the keyword. ShopDetailsActivity.goAllGoods uses the same
            // shape, with an empty keyword.
            goTo(true, AllGoodsActivity.class,
                    sid, -1L, query);
        }
    }

    @Override
    public void setIsCanMore(boolean isCanMore) {

    }

    @Override
    public void setShopGrid(ProductGridAdapter adapter) {
        // Hides the no-data page first, so an earlier empty result no longer covers the grid.
        GONE(nodata_page);
        gridview.setAdapter(adapter);

    }
}
