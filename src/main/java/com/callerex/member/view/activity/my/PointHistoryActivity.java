/*
 * Lists the member's point history. initView asks PointHistoryPresenter for data, and the
 * presenter answers by handing a ready adapter to setList, which attaches it to the list; the load
 * and error callbacks do nothing here.
 */
package com.callerex.member.view.activity.my;

import android.widget.ListView;

import com.callerex.member.R;
import com.callerex.member.adapter.PointHistoryAdapter;
import com.callerex.member.presenter.PointHistoryPresenter;
import com.callerex.member.view.activity.view.IPointHistoryView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 积分历史记录
 */
@ContentView(R.layout.activity_point_history)
public class PointHistoryActivity extends BaseActivity implements IPointHistoryView {
	@ViewInject(R.id.listview)
	private ListView listview;

	private PointHistoryPresenter presenter = new PointHistoryPresenter(this);

	@Override
	protected void initView() {
		presenter.getData();
	}

	@Override
	protected void initListener() {
		setBack();
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void setList(PointHistoryAdapter adapter) {
		// Each call replaces the list's adapter, so the presenter owns both the data and the
		// adapter.
		listview.setAdapter(adapter);
	}
}
