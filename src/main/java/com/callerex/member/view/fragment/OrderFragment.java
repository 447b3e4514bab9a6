/*
 * Lists orders in an XListView with pull-to-refresh and automatic load-more, fetching pages
 * through MyOrderPresenter. The presenter builds the OrderAdapter and hands it back through
 * setList, and the click handler reads items from that same presenter.adapter field. Refresh and
 * load-more each wait 2.5 seconds on mHandler, then set mIndex and call presenter.setData with it.
 */
package com.callerex.member.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.callerex.member.R;
import com.callerex.member.adapter.OrderAdapter;
import com.callerex.member.presenter.MyOrderPresenter;
import com.callerex.member.view.activity.my.OrderInfoActivity;
import com.callerex.member.view.activity.view.IMyOrderView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

public class OrderFragment extends FormBaseFragment implements IMyOrderView, XListView.IXListViewListener {

	private MyOrderPresenter presenter = new MyOrderPresenter(this);
	@ViewInject(R.id.listview)
	private XListView listview;
	private Handler mHandler;
	/**
	 * Page index starting at 0. onRefresh resets this value to 0, so the
	 * next load-more continues from page 1.
	 */
	private int mIndex = 0;

	@Override
	protected void init() {
		mHandler = new Handler();
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.setAutoLoadEnable(true);
		listview.setXListViewListener(this);
		listview.setRefreshTime(getTime());
		presenter.setData(mIndex);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fm_order;
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void setList(OrderAdapter adapter) {
		listview.setAdapter(adapter);
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Item lookup treats list positions as one ahead of adapter indexes: a tap at position 1
		// opens adapter item 0.
		goTo(OrderInfoActivity.class, presenter.adapter.getItem(position - 1));
	}

	//----------------下拉刷新加载更多

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mIndex = 0;
				presenter.setData(mIndex);
				// onLoad stops both indicators right after setData is called, not when data
				// arrives, and stamps the current time as the last refresh.
				onLoad();
			}
		}, 2500);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mIndex += 1;
				presenter.setData(mIndex);
				onLoad();
			}
		}, 2500);
	}

	@Override
	public void onDestroy() {
		// Drops any pending delayed refresh or load-more so those runnables don't touch the list
		// or presenter after the fragment is destroyed.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime(getTime());

	}
}
