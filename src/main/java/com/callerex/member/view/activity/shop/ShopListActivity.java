/*
 * Lists the shops of one category with pull-to-refresh paging. The category id and title come from
 * the launching intent. The first window focus change triggers an automatic refresh, and later
 * pulls go through MyRefreshListener to the presenter with that id. The INearView callbacks
 * refresh and more replace or extend mList and notify the adapter, while mRefreshIndex holds the
 * page a pull-up asks for next.
 */
package com.callerex.member.view.activity.shop;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.taltavel.api.base.DShop;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.adapter.ShopListAdapter;
import com.callerex.member.presenter.ShopListPresenter;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.INearView;
import com.callerex.member.view.activity.view.IShopListView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.PullableListView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_shoplist)
public class ShopListActivity extends BaseActivity implements IShopListView, INearView {
	private int mIndex = 0;
	/**
	 * Last page loaded: refresh resets it to 1 and each pull-up adds one before asking, so after a
	 * refresh the pull-ups ask for pages 2, 3 and so on.
	 */
	private int mRefreshIndex = 1;

	private ShopListPresenter presenter;

	@ViewInject(R.id.listview)
	private PullableListView listview;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresh_view;
	private MyRefreshListener myRefreshListener;
	@ViewInject(R.id.header)
	private LXHeadView header;
	private Long cid;
	@ViewInject(R.id.nodata_page)
	private View nodata_page;
	@ViewInject(R.id.nodata_tv)
	private TextView nodata_tv;
	@ViewInject(R.id.nodata_but)
	private Button nodata_but;
	private String name;
	private boolean isFirstIn= true;
	/**
	 * Handed to the adapter in initView; refresh and more change it in place and then call
	 * notifyDataSetChanged.
	 */
	private List<DShop> mList = new ArrayList<>();
	private ShopListAdapter adapter;

	public ShopListActivity() {
		// The presenter loads shops through the INearView it is built with.
		presenter = new ShopListPresenter((INearView) this);
	}

	@Override
	protected void initView() {
		// With no extras, cid becomes -1 and setTitle receives a null name.
		cid = getIntent().getLongExtra("0", -1);
		name = getIntent().getStringExtra("1");
		header.setTitle(name);
		adapter = new ShopListAdapter(this, mList, R.layout.item_shoplist, bitmapUtils);
		setListAdapter(adapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus change counts, whether focus was gained or lost; later changes
		// never refresh again.
		if (isFirstIn) {
			refresh_view.autoRefresh();
			isFirstIn = false;
		}
	}

	@Override
	protected void initListener() {
		setBack();
		myRefreshListener = new MyRefreshListener(this, new MyRefreshListener.Callback() {

			@Override
			public void refresh(PullToRefreshLayout pullToRefreshLayout) {
				presenter.refresh(cid, null);
			}

			@Override
			public void loadMore(PullToRefreshLayout pullToRefreshLayout) {
				mRefreshIndex = mRefreshIndex + 1;
				mIndex = mRefreshIndex;
				presenter.more(mIndex, cid, null);
			}
		});
		refresh_view.setOnRefreshListener(myRefreshListener);
	}

	@Override
	public void refresh(List<DShop> shops) {
		mList.clear();
		mList.addAll(shops);
		adapter.notifyDataSetChanged();
		// Reset only when the answer arrives, so a pull-up made before then counts on from the old
		// page.
		mRefreshIndex = 1;
		refresh_view.refreshFinish(0);
		// An empty answer shows the no-data page; a non-empty one hides it again.
		if (mList.isEmpty()) {
			showErrorPage();
		} else {
			nodata_page.setVisibility(View.GONE);
		}
	}

	@Override
	public void more(List<DShop> shops, boolean hasMore) {
		// Appends the shops as returned and leaves the no-data page untouched.
		mList.addAll(shops);
		adapter.notifyDataSetChanged();
		refresh_view.loadmoreFinish(0);
		// hasMore is false when a page comes back empty.
		if (!hasMore) {
			loadEdn();
		}
	}

	@OnItemClick(R.id.listview)
	public void onListItemClick(AdapterView<?> parent, View view, final int position, long id) {
	}

	@Override
	public void setListAdapter(ShopListAdapter shopListAdapter) {
		listview.setAdapter(shopListAdapter);
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {
		VISIBLE(nodata_page);
		nodata_tv.setText("该分类下暂无店铺！");// 当分类下没有店铺时
		INVISIBLE(nodata_but);
	}

	@Override
	public void setCatAdapter(ProductCategoryAdapter productCatAdapter) {

	}

	@Override
	public void loadEdn() {
		ToastUtil.show("没有更多了");
	}

	@Override
	public void notFind() {

	}

	@Override
	public void notFind(String message) {

	}

	@Override
	public void closeActivity() {
		// new Handler() uses the calling thread's looper, so finish runs on that thread after 2000
		// ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}

}
