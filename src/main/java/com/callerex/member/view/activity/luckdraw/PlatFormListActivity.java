/*
 * Shows the list of platform lottery activities and opens the chosen one. The first time the
 * window gains focus, the pull-to-refresh layout is refreshed automatically. The refresh callback
 * asks the presenter for data, and the presenter answers through setList or showErrorPage. Tapping
 * a row reads that row's item from the presenter's adapter and, by its category, opens the scratch
 * or turntable screen with the item's prom code.
 */
package com.callerex.member.view.activity.luckdraw;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.PromLotteryAdapter;
import com.callerex.member.presenter.PlatFormListPresenter;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.view.activity.view.IPlatFormListView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.PullableListView;
import com.callerex.member.widget.SimpleHUD;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

/**
 * 抽奖列表
 */
@ContentView(R.layout.activity_plat_form_list)
public class PlatFormListActivity extends BaseActivity implements
		IPlatFormListView {

	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresh_view;

	@ViewInject(R.id.listview)
	private PullableListView listview;

	// 没有数据提示页面
	@ViewInject(R.id.nodata_page)
	private View nodata_page;
	@ViewInject(R.id.nodata_tv)
	private TextView nodata_tv;
	@ViewInject(R.id.nodata_but)
	private Button nodata_but;
	//第一次进入屏幕
	private boolean isFirstIn=true; 
	
	private MyRefreshListener myRefreshListener;

	private PlatFormListPresenter presenter = new PlatFormListPresenter(this);

	@Override
	protected void initView() {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// onWindowFocusChanged runs every time focus comes back, for example after a dialog closes
		// or a child screen returns, so this flag limits the automatic refresh to the first call.
		if(isFirstIn){
			refresh_view.autoRefresh();
			isFirstIn=false;
		}
	}

	@Override
	protected void initListener() {
		// 设置返回
		setBack();
		myRefreshListener = new MyRefreshListener(this,
				new MyRefreshListener.Callback() {

					@Override
					public void refresh(
							PullToRefreshLayout pullToRefreshLayout) {
						// Loading is handed to the presenter, which reports the outcome back
						// through setList or showErrorPage.
						presenter.getData();
					}

					@Override
					public void loadMore(
							PullToRefreshLayout pullToRefreshLayout) {
						// Nothing is ever appended: the list is loaded whole on refresh, so a
						// pull-up only shows this message.
						SimpleHUD.showInfoMessage(context, "没有更多了");
					}
				});

		refresh_view.setOnRefreshListener(myRefreshListener);

	}

	@Override
	public void clearLoadPage() {
	}

	@Override
	public void showErrorPage() {
		// The empty-state view doubles as the error page; hiding its button leaves pull-to-refresh
		// as the only way to retry.
		VISIBLE(nodata_page);// 显示无数据操作
		nodata_tv.setText("没有活动!");
		INVISIBLE(nodata_but);// 不显示刷新按钮
	}

	@Override
	public void setList(PromLotteryAdapter adapter) {
		// Hides the empty-state view so that a list loaded after an earlier error becomes visible
		// again.
		GONE(nodata_page);
		listview.setAdapter(adapter);
	}
	
	@OnItemClick(R.id.listview)
	public void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// Rows are read from presenter.adapter, not from parent. Category "SCR" opens the scratch
		// card and "TURN" opens the turntable; a row with any other category does nothing when
		// tapped.
		if (presenter.adapter.getItem(position).getProm_cat().equals("SCR")) {
			// Both target screens read the prom code back with getStringExtra("0").
			goTo(PlatFormScratchActivity.class,presenter.adapter.getItem(position).getProm_code());
			
		} else if (presenter.adapter.getItem(position).getProm_cat()
				.equals("TURN")) {
			goTo(PlatFormTurntableActivity.class, presenter.adapter.getItem(position).getProm_code());

		}
	}

}
