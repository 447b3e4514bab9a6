/*
 * Shows withdrawal detail records in a list with pull-to-refresh and automatic load-more, backed
 * by WalletPresenter. initView loads the first page; a pull resets mCurIndex to 1 and reloads it,
 * and reaching the end of the list increments mCurIndex and requests that page. The presenter
 * answers through refresh, which replaces the rows, or more, which appends them. Both work on the
 * entities list the adapter was built on. An empty first page swaps the list container for the
 * no-data view.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taltavel.api.base.DHwcpayDetail;
import com.callerex.member.R;
import com.callerex.member.adapter.NewWalletAdapter;
import com.callerex.member.presenter.WalletPresenter;
import com.callerex.member.view.activity.view.IWalletView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *提现明细
 */
@ContentView(R.layout.activity_transaction_record)
public class CashDetailActivity extends BaseActivity implements IWalletView {

    @ViewInject(R.id.listview)
    private ListView listView;

    @ViewInject(R.id.load_more_container)
    private LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;

    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;

    /**
     * Shared with the adapter, so it must be changed in place; assigning a new list would leave
     * the adapter showing the old one.
     */
    private List<DHwcpayDetail> entities;
    private NewWalletAdapter adapter;

    private WalletPresenter presenter = new WalletPresenter(this);
    /**
     * 1-based page number; the first page is requested without an index, and each load-more asks
     * for the incremented value.
     */
    private int mCurIndex = 1;
    @Override
    protected void initView() {
        entities = new ArrayList<>();
        adapter = new NewWalletAdapter(this,entities,R.layout.item_wallet_child,null);
        listView.setAdapter(adapter);
        presenter.getRebate("");

        setBack();
    }

    @Override
    protected void initListener() {
        // header
        final PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        // Each screen class stores its own last-update time under its simple name.
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mCurIndex = 1;
                presenter.getRebate("");
            }
        });

        load_more_container.setAutoLoadMore(true);
        // footer
        final PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Incremented before the request; for example, after the first page and two
                // load-mores it is 3.
                mCurIndex ++;
                presenter.getRebate("",mCurIndex);
            }
        });
    }

    @Override
    public void initData(Map<String, String> params) {

    }

    @Override
    public void refresh(List<DHwcpayDetail> list) {
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        // Clearing before adding makes refresh a full replace rather than an append.
        entities.clear();
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        // Ends the pull animation whether the page has rows or not.
        mPtrFrameLayout.refreshComplete();
        if (list.size() <= 0) {
            showErrorPage();
        } else {
            // A first page of 10 or more rows is taken to mean more may follow; for example, 10
            // rows enables load-more, while 7 rows passes (true, false) and stops further page
            // requests.
            if (list.size() >= 10) {
                //有下一页
                load_more_container.loadMoreFinish(false, true);
            } else {
                load_more_container.loadMoreFinish(true, false);
            }
        }
    }

    @Override
    public void more(List<DHwcpayDetail> list,boolean hasMore) {
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        // Here the presenter decides whether more pages exist, unlike refresh, which infers it
        // from the row count.
        load_more_container.loadMoreFinish(false, hasMore);
    }
    @Override
    public void clearLoadPage() {
        // Ends a pending pull animation when loading finishes without a refresh call.
        mPtrFrameLayout.refreshComplete();

    }

    @Override
    public void showErrorPage() {
        // Hides the list and load-more footer and shows the no-data layout in their place.
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
