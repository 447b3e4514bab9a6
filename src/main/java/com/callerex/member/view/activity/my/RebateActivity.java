/*
 * Shows the account's rebate balance above a paged list of rebate records, driven by
 * WalletPresenter through the IWalletView callbacks. initView binds the adapter to the entities
 * list and asks the presenter for the balance and the first "RB" page. Pull-to-refresh resets the
 * page counter and reloads, and auto load-more advances the counter and requests that page. The
 * presenter answers through initData for the balance, refresh to replace the list and more to
 * append. Each of these changes the entities list in place and then calls notifyDataSetChanged.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

@ContentView(R.layout.activity_rebate)
public class RebateActivity extends BaseActivity implements IWalletView {

    @ViewInject(R.id.rebate_tv)
    private TextView rebate_tv;
    @ViewInject(R.id.listview)
    private ListView listView;
    @ViewInject(R.id.load_more_container)
    private LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;
    /**
     * Page number of the last requested page. Refresh sets it back to 1, and each load-more
     * increments it before asking, so two load-mores after a refresh request page 2 and then page
     * 3.
     */
    private int mCurIndex = 1;
    private NewWalletAdapter adapter;
    private List<DHwcpayDetail> entities;
    private WalletPresenter presenter = new WalletPresenter(this);

    @Override
    protected void initView() {
        // Created before the adapter so that this is the list the adapter is given; refresh and
        // more change its contents instead of replacing it.
        entities = new ArrayList<DHwcpayDetail>();
        adapter = new NewWalletAdapter(RebateActivity.this, entities, R.layout.item_wallet_child, null);
        listView.setAdapter(adapter);
        // Two separate requests: the balance, then the first "RB" page, which is requested without
        // a page argument.
        presenter.getMoney();
        presenter.getRebate("RB");
        setBack();
    }

    @Override
    protected void initListener() {
        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Pulling down only starts a refresh when listView itself is scrolled to the top;
                // listView is passed in place of the content view supplied by the frame.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the counter here means the next load-more asks for page 2 again.
                mCurIndex = 1;
                presenter.getRebate("RB");
            }
        });
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The counter is advanced before the request, so the first load-more after a
                // refresh asks for page 2.
                mCurIndex += 1;
                presenter.getRebate("RB", mCurIndex);
            }
        });
    }

    @Override
    public void clearLoadPage() {
        // This view's "clear loading" only ends the pull-to-refresh animation.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showErrorPage() {
        // The list container is hidden and the empty view shown; refresh reverses both.
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }

    @Override
    public void initData(Map<String, String> params) {
        rebate_tv.setText(params.get("ACCOUNT_REBATE"));
    }

    @Override
    public void refresh(List<DHwcpayDetail> list) {
        // An earlier showErrorPage may have hidden the list, so it is made visible again before
        // the new data is shown.
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        entities.clear();
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // A page size of 10 decides the footer state. With 0 rows the empty view is shown. With 1
        // to 9 rows, for example 7, the call is loadMoreFinish(true, false) and no further
        // load-more follows. With 10 or more rows, load-more stays enabled.
        if (list.size() <= 0) {
            showErrorPage();
        } else if (list.size() < 10) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
    }

    @Override
    public void more(List<DHwcpayDetail> list, boolean hasMore) {
        // Appended after the current rows; whether more pages exist is decided by the caller
        // through hasMore.
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        load_more_container.loadMoreFinish(false, hasMore);
    }
}
