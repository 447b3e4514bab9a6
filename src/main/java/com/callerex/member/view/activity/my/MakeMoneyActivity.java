/*
 * Shows wallet balance figures and a paged list of wallet detail records from WalletPresenter,
 * with pull-to-refresh and automatic load-more. initView asks for the balance, which comes back in
 * initData, and for the first page, which comes back in refresh or showErrorPage. Pulling reloads
 * page 1 through refresh, which replaces the rows, while load-more asks for the next page through
 * more, which appends them. beforeOnCreate reads the intent extra keyed "0" before the layout is
 * set up.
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

@ContentView(R.layout.activity_make_money)
public class MakeMoneyActivity extends BaseActivity implements IWalletView {

    @ViewInject(R.id.wallet_hui)
    private TextView wallet_hui;
    @ViewInject(R.id.wallet_hui_use)
    private TextView wallet_hui_use;
    @ViewInject(R.id.listview)
    private ListView listView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    private LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;

    private NewWalletAdapter adapter;
    private List<DHwcpayDetail> entities;
    /**
     * Page number for load-more: set to 1 on each pull refresh and raised before each load-more
     * request.
     */
    private int mCurIndex = 1;
    private WalletPresenter presenter = new WalletPresenter(this);

    private String income;

    @Override
    public void beforeOnCreate() {
        income = getIntent().getStringExtra("0");
    }

    @Override
    protected void initView() {
        // Both requests are sent here; their results arrive later through initData and refresh.
        presenter.getMoney();
        presenter.getData();
        entities = new ArrayList<DHwcpayDetail>();
        adapter = new NewWalletAdapter(MakeMoneyActivity.this,entities,R.layout.item_wallet_child,null);
        listView.setAdapter(adapter);
        setBack();
    }

    @Override
    protected void initListener() {
        PullToRefreshHeadView refreshHeadView = new PullToRefreshHeadView(getContext());
        refreshHeadView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(refreshHeadView);
        mPtrFrameLayout.addPtrUIHandler(refreshHeadView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,listView,header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset first so later load-more requests continue from page 2; getData() without
                // an index fetches the first page.
                mCurIndex = 1;
                presenter.getData();
            }
        });
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter refreshFooter = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(refreshFooter);
        load_more_container.setLoadMoreUIHandler(refreshFooter);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Example: after a refresh mCurIndex is 1, so the first load-more asks for page 2.
                mCurIndex++;
                presenter.getData(mCurIndex);
            }
        });
    }

    @Override
    public void clearLoadPage() {
        // Ends the pull-to-refresh animation when the presenter finishes without delivering rows.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showErrorPage() {
        // Hides the list and shows the no-data layout; the rows themselves are not cleared here.
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }

    @Override
    public void initData(Map<String, String> map) {
        // Balance figures come from the map keys "ACCOUNT_AD_BALANCE" and "ADVERT_EARN".
        wallet_hui_use.setText(map.get("ACCOUNT_AD_BALANCE"));
        wallet_hui.setText(map.get("ADVERT_EARN"));
    }

    @Override
    public void refresh(List<DHwcpayDetail> entities) {
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        this.entities.clear();
        this.entities.addAll(entities);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // Here entities is the incoming page, not the field; fewer than 10 rows ends load-more, 10
        // or more keeps it open, and 0 shows the no-data layout.
        if (entities.size() <= 0){
            showErrorPage();
        }else if (entities.size() < 10){
            load_more_container.loadMoreFinish(true,false);
        }else {
            load_more_container.loadMoreFinish(false,true);
        }
    }

    @Override
    public void more(List<DHwcpayDetail> entities, boolean hasMore) {
        // Appends to the list the adapter reads, then lets the server's hasMore decide whether
        // load-more stays open.
        this.entities.addAll(entities);
        adapter.notifyDataSetChanged();
        load_more_container.loadMoreFinish(false,hasMore);
    }
}
