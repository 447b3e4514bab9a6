/*
 * Wires pull-to-refresh and automatic load-more for the unused coupon list to UnUserCodePresenter.
 * A refresh reloads from the first page; a load-more asks for the next page number. The first load
 * runs at the end of initListener under a progress dialog. A tap opens the coupon's details.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callerex.member.R;
import com.callerex.member.presenter.UnUserCodePresenter;
import com.callerex.member.view.activity.my.DiscountInfoActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 未使用优惠券 tab页: UserCodeFragment's page and list, loaded through UnUserCodePresenter (status
 * "I") instead. A coupon opens DiscountInfoActivity, where an unused one can be given away.
 */
public class UnUserCodeFragment extends UserCodeFragment {
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Last page asked for; a refresh resets it to 1, so the first load-more asks for page 2.
     */
    private int mRefreshIndex = 1;
    private UnUserCodePresenter presenter = new UnUserCodePresenter(this);

    @Override
    public void initListener() {
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // Keying by class name stores this tab's last refresh time apart from other lists.
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        // setHeaderView only adds the view; registering it as a UI handler lets it follow the pull
        // and refresh states.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before reloading, so the next load-more after a refresh asks for page 2.
                mRefreshIndex = 1;
                presenter.setListData();
            }
        });
        // Loading starts on its own when the list reaches its end.
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footerView = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footerView);
        // The footer is also the UI handler, so it shows the loading and finished states.
        load_more_container.setLoadMoreUIHandler(footerView);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Pre-increment sends the new page number: after a refresh, the first load-more
                // passes 2 and the next passes 3.
                presenter.setListMoreData(++mRefreshIndex);
            }
        });
        // The progress dialog covers the first load, started on the next line.
        showProgressDialog(null);
        presenter.setListData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped coupon's id and status to DiscountInfoActivity.
                goTo(DiscountInfoActivity.class, adapter.getItem(position).getCoupon_id(), adapter.getItem(position).getStatus());
            }
        });
    }
}
