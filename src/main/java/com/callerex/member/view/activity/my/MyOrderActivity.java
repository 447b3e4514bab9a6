/*
 * Shows the user's orders as two swipeable tabs, sales orders and coupons, each backed by its own
 * fragment. initView builds the pager adapter from the tab list and then binds the tab strip to
 * the pager; initListener only wires the back button.
 */
package com.callerex.member.view.activity.my;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.CodeFragment;
import com.callerex.member.view.fragment.OrderFragment;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的订单
 */
@ContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity {
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	@ViewInject(R.id.viewpagertab)
	private SmartTabLayout viewPagerTab;

	@Override
	protected void initView() {

		// The order of add calls is the page order: index 0 holds OrderFragment and index 1 holds
		// CodeFragment.
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).add("销售单", OrderFragment.class).add("优惠劵",CodeFragment.class).create());
		viewPager.setAdapter(adapter);
		// This must follow setAdapter, because the tab strip builds its tabs from the adapter the
		// pager already holds.
		viewPagerTab.setViewPager(viewPager);
	}

	@Override
	protected void initListener() {
		setBack();

	}

}
