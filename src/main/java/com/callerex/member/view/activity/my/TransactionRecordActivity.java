/*
 * Shows a paged list of payment detail records requested from WalletPresenter with the flags "SP"
 * and "SA", held in one list that the adapter displays. initView asks for the first page.
 * Pull-to-refresh resets mCurIndex to 1 and asks again, and auto load-more raises mCurIndex and
 * asks for that page. The IWalletView callbacks then change the shared list: refresh replaces its
 * contents, more appends to it, and showErrorPage swaps the list container for the empty-state
 * layout.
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

@ContentView(R.layout.activity_transaction_record)
public class TransactionRecordActivity extends BaseActivity implements IWalletView {
    /** 当前页 */
    private int mCurIndex = 1;
    @ViewInject(R.id.listview)
    private ListView listView;
    /**
     * The adapter gets this same list instance, so refresh and more change it in place and then
     * call notifyDataSetChanged instead of assigning a new list.
     */
    private List<DHwcpayDetail> entities;
    private NewWalletAdapter adapter;
    private WalletPresenter presenter = new WalletPresenter(this);
    @ViewInject(R.id.load_more_container)
    private LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;
    /**
     * The flags are filled once in initView and reused unchanged by every first-page, refresh and
     * load-more request.
     */
    private List<String> flags = new ArrayList<String>();

    @Override
    protected void initView() {
        entities = new ArrayList<DHwcpayDetail>();
        adapter = new NewWalletAdapter(this, entities, R.layout.item_wallet_child, null);
        listView.setAdapter(adapter);
        // The flags must be in place before the first request goes out on the next line.
        flags.add("SP");
        flags.add("SA");
        presenter.getRebates(flags);
        setBack();
    }

    @Override
    protected void initListener() {

        PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the content view, so a pull only starts a refresh
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the page counter so that the next load-more after a refresh asks for page
                // 2 again.
                mCurIndex = 1;
                presenter.getRebates(flags);
            }
        });
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The counter is raised before the request, so the first load-more after page 1
                // asks for page 2.
                mCurIndex = mCurIndex + 1;
                presenter.getRebates(flags, mCurIndex);
            }
        });

    }

    @Override
    public void initData(Map<String, String> params) {

    }

    @Override
    public void refresh(List<DHwcpayDetail> list) {
        // Shows the list again, since an earlier empty result may have replaced it with the
        // empty-state layout.
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        entities.clear();
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        // The pull header is stopped whether or not the new page has rows.
        mPtrFrameLayout.refreshComplete();
        if (list.size() <= 0) {
            showErrorPage();
        } else {
            // A first page with fewer than 10 rows counts as the last page. With 7 rows load-more
            // is switched off; with 10 rows it stays on.
            if (list.size() < 10) {
                load_more_container.loadMoreFinish(true, false);
            } else {
                load_more_container.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void more(List<DHwcpayDetail> list, boolean hasMore) {
        entities.addAll(list);
        adapter.notifyDataSetChanged();
        // Whether more pages follow comes from the caller here, not from the page size as in
        // refresh.
        load_more_container.loadMoreFinish(false, hasMore);
    }

    @Override
    public void clearLoadPage() {
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showErrorPage() {
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }
}
