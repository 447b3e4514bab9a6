/*
 * Shows the shops the user follows in a pull-to-refresh list with automatic load-more, filled
 * through FollowShopPresenter, which calls back refresh, more or showErrorPage. initListener wires
 * the pull header and load-more footer, then starts the first load. refresh replaces the rows and
 * resets the page counter, while more appends pages requested with an incremented mIndex. shopList
 * is the same list object the adapter was built on, so each change is followed by
 * notifyDataSetChanged. An empty first page switches the screen to the no-data view.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DShop;
import com.callerex.member.R;
import com.callerex.member.adapter.FollowShopAdapter;
import com.callerex.member.presenter.FollowShopPresenter;
import com.callerex.member.view.activity.product.NewProductCategoryActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IFollowShopView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_follow_shop)
public class FollowShopActivity extends BaseActivity implements IFollowShopView {

    @ViewInject(R.id.listview)
    private ListView        mListView;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout  mPtrFrameLayout;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    private List<DShop> shopList;
    private FollowShopAdapter followShopAdapter;
    /**
     * Page number sent to presenter.more: it starts at 1, is raised before each load-more request
     * and is set back to 1 after every refresh.
     */
    private int mIndex = 1;

    /**
     * Built at field initialisation with this activity as its view, so it exists before initView
     * and initListener run.
     */
    private FollowShopPresenter presenter = new FollowShopPresenter(this);

    @Override
    protected void initView() {
        // The list must exist before the adapter is built, because the adapter keeps this
        // instance; later code clears and refills it rather than replacing it.
        shopList = new ArrayList<>();
        followShopAdapter = new FollowShopAdapter(getContext(),shopList,R.layout.item_follow_shop_list,null);
        mListView.setAdapter(followShopAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shopList directly, and the shop's sid is passed on to the shop
                // page.
                goTo(ShopIndexActivity.class,shopList.get(position).getSid());

            }
        });
    }

    @Override
    protected void initListener() {
        setBack();
        PullToRefreshHeadView refreshHeadView = new PullToRefreshHeadView(getContext());
        refreshHeadView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(refreshHeadView);
        mPtrFrameLayout.addPtrUIHandler(refreshHeadView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout mPtrFrameLayout) {
                presenter.refresh();
            }
        });
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter refreshFooter = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(refreshFooter);
        load_more_container.setLoadMoreUIHandler(refreshFooter);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Example: after a refresh mIndex is 1, so the first load-more asks for page 2 and
                // the next for page 3.
                mIndex++;
                presenter.more(mIndex);
            }
        });
        // The first load goes through the same presenter call as a pull refresh, with a progress
        // dialog shown meanwhile.
        presenter.refresh();
        showProgressDialog(null);
    }

    @Override
    public void showErrorPage() {
        // Rows are cleared and the list hidden so old rows do not show behind the no-data page;
        // the button gets its text but stays invisible.
        shopList.clear();
        GONE(load_more_container);
        followShopAdapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("没有关注过店铺呢!");
        nodata_but.setText("马上去看看");
        INVISIBLE(nodata_but);
    }

    @Override
    public void clearLoadPage() {

    }

    @OnClick(R.id.nodata_but)
    public void nodata_but(View v){
        goTo(NewProductCategoryActivity.class);
    }

    @Override
    public void refresh(List<DShop> dShops) {
        GONE(nodata_page);
        VISIBLE(load_more_container);
        shopList.clear();
        shopList.addAll(dShops);
        followShopAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // The size check treats fewer than 10 rows as the last page: 7 shops calls
        // loadMoreFinish(true, false) and stops load-more, while 10 or more leaves it open; 0 goes
        // to the no-data page.
        if (shopList.size() <= 0){
           showErrorPage();
        }else if (shopList.size() < 10){
            load_more_container.loadMoreFinish(true,false);
        }else {
            load_more_container.loadMoreFinish(false,true);
        }
        // Reset after every refresh so the next load-more asks for page 2 again.
        mIndex = 1;
    }

    @Override
    public void more(List<DShop> dShops, boolean hasMore) {
        // Appends the page; whether load-more stays open comes from the presenter's hasMore.
        shopList.addAll(dShops);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false,hasMore);
        followShopAdapter.notifyDataSetChanged();
    }
}
