/*
 * Shows one tab of the user's orders in a pull-to-refresh list, backed by AllOrderPresenter. init
 * builds the list and adapter, wires pull-down to presenter.refresh and bottom scrolling to
 * presenter.more with a growing page number, and starts the first load. refresh replaces moreList
 * and resets paging; more appends a page. Each callback ends both refresh states, and tapping a
 * row opens OrderDetailsActivity with that order's rid.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.callerex.member.R;
import com.callerex.member.adapter.NewOrderAdapter;
import com.callerex.member.presenter.AllOrderPresenter;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.view.IAllOrderView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.pullrefresh.PullToRefreshBase;
import com.callerex.member.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders list for one tab. Every presenter call passes 1, and refresh and more must pass the same
 * value.
 */
public class WaitDeliveryFragment extends FormBaseFragment implements IAllOrderView {
    /**
     * Pull-to-refresh wrapper; the ListView it holds is fetched in init.
     */
    @ViewInject(R.id.all_order_refres)
    private PullToRefreshListView all_order_refres;
    /**
     * Not injected; assigned in init from the wrapper's refreshable view.
     */
    private ListView mListView;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    /**
     * Holds every order shown so far; refresh clears it and more appends to it.
     */
    private List<Order> moreList;
    private NewOrderAdapter newOrderAdapter;
    /**
     * Last page requested by more. It is reset to 1 in refresh, so the first scroll-load asks for
     * page 2.
     */
    private int mIndex = 1;
    private AllOrderPresenter presenter = new AllOrderPresenter(this);


    @Override
    protected void init() {
        // The pull-up gesture is off; loading the next page is triggered by scrolling to the
        // bottom instead.
        all_order_refres.setPullLoadEnabled(false);
        all_order_refres.setScrollLoadEnabled(true);
        moreList = new ArrayList<>();
        newOrderAdapter = new NewOrderAdapter(getContext(), moreList, R.layout.item_orderstyle, null);
        mListView = all_order_refres.getRefreshableView();
        mListView.setAdapter(newOrderAdapter);
        all_order_refres.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Does not reset mIndex itself; the refresh callback does that when the result
                // arrives.
                presenter.refresh(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after a refresh mIndex is 1, and two scroll-loads request pages 2 and
                // 3.
                mIndex += 1;
                presenter.more(1, mIndex);
            }
        });
        setLastUpdateTime();
        // Starts the first load in code, without waiting for the user to pull.
        all_order_refres.doPullRefreshing(true, 0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used as an index into moreList.
                goTo(OrderDetailsActivity.class, moreList.get(position).getRid());
            }
        });
    }

    /**
     * Labels the header with the current time; called at start and after each refresh, but not
     * after more.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        all_order_refres.setLastUpdatedLabel(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_wait_delivery;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setNodataPage() {
        // Turns off both scroll loading and pull refresh while the no-data page is shown.
        all_order_refres.setScrollLoadEnabled(false);
        all_order_refres.setPullRefreshEnabled(false);
        VISIBLE(nodata_page);
        nodata_tv.setText("还没有订单呢");
        // INVISIBLE hides the button but keeps its space in the layout.
        INVISIBLE(nodata_but);
    }

    @Override
    public void refresh(List<Order> list) {
        // Guards the case where refresh arrives before init has created the list.
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        moreList.clear();
        moreList.addAll(list);
        newOrderAdapter.notifyDataSetChanged();
        // Both completions are called because either a pull-down or a scroll-load may be in
        // progress.
        all_order_refres.onPullDownRefreshComplete();
        all_order_refres.onPullUpRefreshComplete();
        // Re-enables paging, which a previous more call may have turned off with isHasMore false.
        all_order_refres.setHasMoreData(true);
        setLastUpdateTime();
        mIndex = 1;
        if (moreList.size() <= 0) {
            setNodataPage();
        }
    }

    @Override
    public void more(List<Order> list, boolean isHasMore) {
        // Appends the page; isHasMore decides whether scrolling to the bottom can load again.
        moreList.addAll(list);
        newOrderAdapter.notifyDataSetChanged();
        all_order_refres.onPullDownRefreshComplete();
        all_order_refres.onPullUpRefreshComplete();
        all_order_refres.setHasMoreData(isHasMore);
    }

}
