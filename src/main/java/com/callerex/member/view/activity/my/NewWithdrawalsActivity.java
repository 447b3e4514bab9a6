/*
 * Shows the member's withdrawal totals and a paged, pull-to-refresh list of withdrawal
 * applications. WithdrawalsPresenter fetches the data and calls back: initData fills the totals
 * and the available balance, refresh replaces the list with page 1, and more appends a later page.
 * mCurIndex tracks the last page asked for; a pull-down resets it to 1 and each load-more raises
 * it by one. The header's right button opens the withdrawal form with the available balance once
 * it is known.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.WithdrawApply;
import com.callerex.member.R;
import com.callerex.member.adapter.WithdrawalsAdapter;
import com.callerex.member.presenter.WithdrawalsPresenter;
import com.callerex.member.view.activity.view.IWithdrawalsView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.callerex.member.widget.header.HeadView;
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
 * 提现
 */
@ContentView(R.layout.activity_new_withdrawals)
public class NewWithdrawalsActivity extends BaseActivity implements IWithdrawalsView {
	@ViewInject(R.id.total_cash)
	private TextView total_cash;
	@ViewInject(R.id.not_account_money)
	private TextView not_account_money;
	@ViewInject(R.id.load_more_list_view_ptr_frame)
	private PtrFrameLayout mPtrFrameLayout;
	@ViewInject(R.id.listview)
	private ListView mListView;
	@ViewInject(R.id.nodata_rl)
	private RelativeLayout nodata_rl;
	/**
	 * Bound to the same view id as mListView, so both fields refer to one list; the adapter is set
	 * through this field and the pull check uses the other.
	 */
	@ViewInject(R.id.listview)
	private ListView listview;
	@ViewInject(R.id.load_more_container)
	LoadMoreListViewContainer load_more_container;
	/**
	 * Shared with withdrawalsAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged instead of being replaced.
	 */
	private List<WithdrawApply> withdrawApplyList;
	private WithdrawalsAdapter withdrawalsAdapter;
	/**
	 * One-based number of the last page requested.
	 */
	private int mCurIndex = 1;
	private String cash;

	private WithdrawalsPresenter presenter = new WithdrawalsPresenter(this);

	@Override
	protected void initView() {

		withdrawApplyList = new ArrayList<WithdrawApply>();
		withdrawalsAdapter = new WithdrawalsAdapter(getContext(), withdrawApplyList, R.layout.item_withdrawals, null);
		listview.setAdapter(withdrawalsAdapter);
		presenter.getMoney();
		presenter.refresh();
	}

	@Override
	protected void initListener() {
		setBack();
		// init pull to refresh
		PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
		headView.setLastUpdateTimeKey(getClass().getSimpleName());
		mPtrFrameLayout.setHeaderView(headView);
		mPtrFrameLayout.addPtrUIHandler(headView);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh starts only when the list cannot scroll further up, so pulling in the
				// middle of the list scrolls it instead of reloading.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Reset before the request so the next load-more asks for page 2.
				mCurIndex = 1;
				presenter.refresh();
				presenter.getMoney();
			}
		});
		// With auto load-more on, reaching the end of the list triggers onLoadMore without a tap.
		load_more_container.setAutoLoadMore(true);
		PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
		load_more_container.setLoadMoreView(footer);
		load_more_container.setLoadMoreUIHandler(footer);
		load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// Raised before the request; for example, after page 1 has loaded, the first
				// load-more asks for page 2.
				mCurIndex++;
				presenter.more(mCurIndex);

			}
		});
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			@Override
			public void onHeadClick(HeadView.Dir dir, View view) {
				switch (dir) {
				case Right:
					// cash is filled by initData and stays null until the balance request has
					// answered; until then the tap does nothing.
					if (cash != null) {
						goTo(WithdrawalsActivity2.class, cash);
					}
					break;
				}
			}
		});
	}

	@Override
	public void clearLoadPage() {

		// Ends the pull-to-refresh header once the presenter has finished loading.
		mPtrFrameLayout.refreshComplete();
	}

	@Override
	public void showErrorPage() {
		GONE(load_more_container);
		VISIBLE(nodata_rl);
	}

	@Override
	public void submitSuccess() {

	}

	@Override
	public void submitFail() {

	}

	@Override
	public void refresh(List<WithdrawApply> list) {
		GONE(nodata_rl);
		VISIBLE(load_more_container);
		// Clearing and refilling keeps the same list object that the adapter holds.
		withdrawApplyList.clear();
		withdrawApplyList.addAll(list);
		withdrawalsAdapter.notifyDataSetChanged();
		mPtrFrameLayout.refreshComplete();
		// An empty first page shows the no-data view instead of the list. Ten is the page size
		// assumed here: 7 items means no further pages, while exactly 10 keeps load-more on and
		// the next scroll to the end asks for page 2.
		if (list.size() <= 0) {
			showErrorPage();
		} else {
			if (list.size() < 10) {
				load_more_container.loadMoreFinish(true, false);
			} else {
				load_more_container.loadMoreFinish(false, true);
			}
		}
	}

	@Override
	public void more(List<WithdrawApply> list, boolean hasMore) {
		withdrawApplyList.addAll(list);
		withdrawalsAdapter.notifyDataSetChanged();
		// Whether more pages exist is decided by the caller through hasMore.
		load_more_container.loadMoreFinish(false, hasMore);

	}

	@Override
	public void initData(Map<String, String> map) {
		// A key missing from the map yields null, which TextView shows as empty text.
		not_account_money.setText(map.get("WITHDRAW_AUDIT"));
		total_cash.setText(map.get("WITHDRAW_COMPLETE"));
		// Kept as a string and passed unchanged to the withdrawal screen.
		cash = map.get("ACCOUNT_AVAILABLE_BALANCE");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the totals and page 1 each time the screen comes back to the foreground, so
		// changes made on the withdrawal screen appear on return.
		presenter.getMoney();
		presenter.refresh();
	}
}
