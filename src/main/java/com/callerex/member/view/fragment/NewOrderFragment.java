/*
 * Shows one tab's order list, chosen by tag, and keeps it in step with AllOrderPresenter through
 * the IAllOrderView callbacks. The first page loads lazily: setUserVisibleHint and initListener
 * both call lazyLoad, which fires once, when the views are wired and the tab is visible.
 * Pull-to-refresh and an OK result from the order detail screen call presenter.refresh, whose
 * reply replaces moreList and resets the page counter. Reaching the list end raises mIndex and
 * calls presenter.more, whose reply appends. moreList is shared with the adapter, so each change
 * is followed by notifyDataSetChanged.
 */
package com.callerex.member.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.callerex.member.R;
import com.callerex.member.adapter.MyOrderAdapter;
import com.callerex.member.presenter.AllOrderPresenter;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.order.PreferentialOrderDetailActivity;
import com.callerex.member.view.activity.view.IAllOrderView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends FormBaseFragment implements IAllOrderView {

    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    private MyOrderAdapter myOrderAdapter;
    private List<Order> moreList;
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    private AllOrderPresenter presenter = new AllOrderPresenter(this);
    /**
     * Order category passed to every presenter call; it also forms the pull header's last-update
     * key.
     */
    private int tag = 1;
    /**
     * Page last requested: refresh resets it to 1 and each load-more raises it before asking, so
     * the first load-more requests page 2.
     */
    private int mIndex = 1;
    /**
     * isFirst makes lazyLoad run only once; isPrepared turns true in initListener once the list
     * widgets are wired, since setUserVisibleHint can arrive before the views exist.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;
    protected boolean isVisible;

    @Override
    protected void init() {
        moreList = new ArrayList<>();
        myOrderAdapter = new MyOrderAdapter(getContext(), moreList, R.layout.item_order, null);
        mListView.setAdapter(myOrderAdapter);
    }

    public static NewOrderFragment newInstance(int tag) {
        NewOrderFragment fragment = new NewOrderFragment();
        // The field serves this instance, and the arguments let onCreate restore the tag when the
        // system recreates the fragment through its no-argument constructor.
        fragment.tag = tag;
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getInt("tag", tag);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    private void lazyLoad() {
        // All three must hold: views wired, tab visible and no earlier load. Whichever of
        // setUserVisibleHint or initListener happens last therefore triggers the single first
        // load.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        showProgressDialog(null);
        presenter.refresh(tag);
        isFirst = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pairs with goToForResult in the item click listener: only a result of RESULT_OK reloads
        // the list behind a progress dialog.
        if (resultCode == Activity.RESULT_OK) {
            showProgressDialog(null);
            presenter.refresh(tag);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        // Suffixing the tag gives each order tab its own last-update key, so tabs don't share one
        // timestamp.
        headView.setLastUpdateTimeKey(getClass().getSimpleName()+tag);
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mListView rather than the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(tag);
            }
        });

        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mIndex++;
                presenter.more(tag, mIndex);
            }
        });

        isPrepared = true;
        lazyLoad();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FACEPAY orders open the preferential detail screen without a result; every other
                // order opens OrderDetailsActivity for a result that onActivityResult uses to
                // reload.
                if (myOrderAdapter.getItem(position).getTradefrom().equals("FACEPAY")) {
                    goTo(PreferentialOrderDetailActivity.class, moreList.get(position).getRid());
                } else {
                    goToForResult(OrderDetailsActivity.class, moreList.get(position).getRid());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    public void refresh(List<Order> list) {
        GONE(nodata_page);
        VISIBLE(load_more_container);
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        moreList.clear();
        moreList.addAll(list);
        myOrderAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // Ten is treated as a full page: 0 orders shows the empty page, 1 to 9 marks the end of
        // data, and 10 or more leaves load-more enabled.
        if (moreList.size() <= 0) {
            setNodataPage();
        } else if (moreList.size() < 10) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
        // Reset so the next load-more asks for page 2 again after any refresh.
        mIndex = 1;
    }

    @Override
    public void more(List<Order> list, boolean hasMore) {
        moreList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        myOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNodataPage() {
        // Swaps the list container for the empty page with its no-orders message; the button on
        // that page is not shown.
        VISIBLE(nodata_page);
        GONE(load_more_container);
        nodata_tv.setText("还没有订单呢");
        INVISIBLE(nodata_but);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }
}
