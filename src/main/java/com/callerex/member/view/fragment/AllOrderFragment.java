/*
 * Lists orders from AllOrderPresenter with pull-to-refresh and paging, and opens an order's
 * details when a row is tapped. After init wires the list, pulling down asks presenter.refresh for
 * a fresh first page, and pulling up asks presenter.more for the next page. Results come back
 * through refresh, more or setNodataPage. All of them update moreList, the list the adapter was
 * created with, in place.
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
 * Full order list; it uses the same presenter as AfterSaleFragment, passing 4 (no status
 * filter) as the first argument.
 */
public class AllOrderFragment extends FormBaseFragment implements IAllOrderView {

    @ViewInject(R.id.all_order_refres)
    private PullToRefreshListView all_order_refres;//PullToRefreshListView
    private ListView mListView;
    /**
     * Page last loaded. It is 1 at start and after every refresh, so the first load-more requests
     * page 2.
     */
    private int mIndex = 1;

    private NewOrderAdapter newOrderAdapter;
    private AllOrderPresenter presenter = new AllOrderPresenter(this);
    private List<Order> moreList;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;

    @Override
    protected void init() {
        //刷新,加载设置
        //不让底部有刷新
        all_order_refres.setPullLoadEnabled(false);
        all_order_refres.setScrollLoadEnabled(true);

        moreList = new ArrayList<>();

        newOrderAdapter = new NewOrderAdapter(getContext(), moreList, R.layout.item_orderstyle, null
        );
        mListView = all_order_refres.getRefreshableView();
        mListView.setAdapter(newOrderAdapter);
        all_order_refres.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refresh(4);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before asking: from 1, successive pull-ups request pages 2, 3, 4.
                mIndex++;
                presenter.more(4, mIndex);
            }
        });

        // Labels the list with the current time before the first load begins.
        setLastUpdateTime();
        //第一次访问
        all_order_refres.doPullRefreshing(true, 0);

        //点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped position is used as an index into moreList, and the order's rid goes to
            // the details screen as extra "0" via goTo.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //订单详细
                goTo(OrderDetailsActivity.class, moreList.get(position).getRid());
            }
        });

    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        all_order_refres.setLastUpdatedLabel(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_allorder;
    }

    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {
    }

    @Override
    public void setNodataPage() {
        // Disabling both loading modes means no gesture can start another request once the list
        // came back empty.
        all_order_refres.setScrollLoadEnabled(false);
        all_order_refres.setPullRefreshEnabled(false);
        VISIBLE(nodata_page);
        nodata_tv.setText("还没有订单呢");
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        INVISIBLE(nodata_but);

    }

    @Override
    public void refresh(List<Order> list) {//刷新
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        // The list object is kept and only its contents are swapped, so the rows the adapter shows
        // stay tied to moreList.
        moreList.clear();
        moreList.addAll(list);
        newOrderAdapter.notifyDataSetChanged();
        // Both completion calls run regardless of which gesture triggered the load.
        all_order_refres.onPullDownRefreshComplete();
        all_order_refres.onPullUpRefreshComplete();
        //是否还有更多数据
        all_order_refres.setHasMoreData(true);
        //记住加载时间,刷新
        setLastUpdateTime();

        // Paging restarts from page 1. The no-data page is shown only when the new contents are
        // empty.
        mIndex = 1;
        if (moreList.size() <= 0) {
            setNodataPage();
        }
    }

    @Override
    public void more(List<Order> list, boolean hasMore) {//更多
        // The list grows with every page returned; hasMore sets whether further loading is
        // allowed.
        moreList.addAll(list);
        newOrderAdapter.notifyDataSetChanged();
        all_order_refres.onPullDownRefreshComplete();
        all_order_refres.onPullUpRefreshComplete();
        // refresh always allows more loading, while here the presenter's hasMore decides.
        all_order_refres.setHasMoreData(hasMore);
    }

}
