/*
 * Shows the order list in five tabs built from fragment classes through FragmentPagerItemAdapter,
 * with SmartTabLayout bound to the ViewPager. The tab opened first comes from int extra "0".
 */
package com.callerex.member.view.activity.order;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.AfterSaleFragment;
import com.callerex.member.view.fragment.AllOrderFragment;
import com.callerex.member.view.fragment.WaitDeliveryFragment;
import com.callerex.member.view.fragment.WaitPayFragment;
import com.callerex.member.view.fragment.WaitReceiptFragment;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity {
	/**
	 * Set in beforeOnCreate and cleared in onDestroy. CounterInfoActivity.closeOrder uses it to
	 * finish the list before reopening it.
	 */
	public static OrderActivity instance=null;
	private int position;
	@ViewInject(R.id.viewpagertab)
	private SmartTabLayout viewPagerTab;
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	@Override
	public void beforeOnCreate() {
		super.beforeOnCreate();
		instance=this;
	}
	
	@Override
	protected void onDestroy() {
		// The identity check keeps a newer OrderActivity that has already replaced the field from
		// being cleared when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		position = getIntent().getIntExtra("0", 0);

		// The tab order here starts with "全部", unlike NewOrderActivity. Position 0, the default,
		// therefore opens all orders, and 4 opens "售后".
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
				getSupportFragmentManager(), FragmentPagerItems.with(this)
				.add("全部", AllOrderFragment.class)
				.add("待付款", WaitPayFragment.class)
				.add("待发货", WaitDeliveryFragment.class)
				.add("待收货", WaitReceiptFragment.class)
				.add("售后", AfterSaleFragment.class)
				.create());

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		viewPagerTab.setViewPager(viewPager);
	}
	
	@Override
	protected void initListener() {
		setBack();
	}
	
}
