/*
 * Shows the point shop as a grid of products. PointShopPresenter builds the grid's adapter and
 * passes it to setGridAdapter. Tapping an item opens the product screen with that item's code, and
 * the header's right button opens the point history.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.callerex.member.R;
import com.callerex.member.adapter.PlayIntegralAdapter;
import com.callerex.member.presenter.PointShopPresenter;
import com.callerex.member.view.activity.product.ProductIntegralActivity;
import com.callerex.member.view.activity.view.IPointShopView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

/**
 * 积分商城
 */
@ContentView(R.layout.activity_point_shop)
public class PointShopActivity extends BaseActivity implements IPointShopView {
	@ViewInject(R.id.header)
	private LXHeadView header;
	@ViewInject(R.id.gridview)
	private GridView gridview;

	private PointShopPresenter presenter = new PointShopPresenter(this);

	@Override
	protected void initView() {
		// The grid stays empty until the presenter calls setGridAdapter.
		presenter.setGridData();
	}

	@Override
	protected void initListener() {
		setBack();
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			@Override
			public void onHeadClick(HeadView.Dir dir, View view) {
				switch (dir) {
				case Right:
					// Opens PointHistoryActivity with no extras.
					goTo(PointHistoryActivity.class);
					break;
				}
			}
		});
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void setGridAdapter(PlayIntegralAdapter adapter) {
		gridview.setAdapter(adapter);
	}

	@OnItemClick(R.id.gridview)
	public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks the item up in presenter.adapter by position, so the presenter must have created
		// that adapter before any tap; the product code is the only extra passed.
		goTo(ProductIntegralActivity.class,presenter.adapter.getItem(position).getCode());
	}


}
