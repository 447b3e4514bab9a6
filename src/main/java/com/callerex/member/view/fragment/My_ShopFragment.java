/*
 * Shows the member's shops in a list with pull-to-refresh and automatic load-more, both driven by
 * MyTeamPresenter. The adapter and the fragment share one shopList, so refresh and more change
 * that list in place and then notify the adapter. mCurIndex tracks the page: each load-more asks
 * for the next page, and each refresh sets it back to 1.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.ListView;

import com.taltavel.api.base.DShop;
import com.callerex.member.R;
import com.callerex.member.adapter.Shop_Adapter;
import com.callerex.member.presenter.MyTeamPresenter;
import com.callerex.member.view.activity.view.IMyShopView;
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

public class My_ShopFragment extends FormBaseFragment implements IMyShopView{
    
	@ViewInject(R.id.listview)
	private ListView mListView;
	
	private Shop_Adapter teamAdapter;
	@ViewInject(R.id.load_more_list_view_ptr_frame)
	private PtrFrameLayout mPtrFrameLayout;

	@ViewInject(R.id.load_more_container)
	LoadMoreListViewContainer load_more_container;
	
	private List<DShop> shopList;
	
	private int mCurIndex = 1;
	private MyTeamPresenter myteamPresenter = new MyTeamPresenter(this);
	@Override
	protected void init() {
		shopList = new ArrayList<>();
		// The adapter gets the same list object that refresh and more change later, which is why
		// this list is never replaced.
		teamAdapter = new Shop_Adapter(getContext(), shopList, R.layout.item_team, bitmapUtils);
		mListView.setAdapter(teamAdapter);
		 // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so dragging
                // down mid-list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                myteamPresenter.getMyShopList();
            }
        });
        
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
               // The page number goes up before the request, so the first load-more after a
               // refresh asks for page 2.
               mCurIndex ++;
               myteamPresenter.getMyshopList_more(mCurIndex);
            }
        });
        showProgressDialog(null);
        // First fill of the list; its answer arrives through refresh like any later pull.
        myteamPresenter.getMyShopList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fm_myshop;
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void refresh(List<DShop> shop) {
		this.shopList.clear();
		this.shopList.addAll(shop);
		teamAdapter.notifyDataSetChanged();
		mPtrFrameLayout.refreshComplete();
        // The load-more state is updated only for a non-empty result. For example, 5 shops report
        // no further pages, while 6 or more leave load-more free to ask again.
        if (shopList.size() > 0) {
            if (shopList.size() < 6) {
                load_more_container.loadMoreFinish(true, false);
            } else {
                load_more_container.loadMoreFinish(false, true);
            }
        }
        // Resets paging so the next load-more after a refresh asks for page 2 again.
        mCurIndex = 1;
	}

	@Override
	public void more(List<DShop> shops, boolean hasMore) {
		// Appends without clearing. hasMore decides whether load-more may ask again.
		shopList.addAll(shops);
		// Also ends a pull-to-refresh that may still be showing while the page loaded.
		mPtrFrameLayout.refreshComplete();
		load_more_container.loadMoreFinish(false, hasMore);
		teamAdapter.notifyDataSetChanged();
	}
}
