/*
 * Shows discount codes in three swipeable tabs, unused, used and expired, each backed by its own
 * fragment class. initView builds the pager adapter once from FragmentPagerItems, then binds the
 * SmartTabLayout to the pager so the tabs follow the adapter's pages and titles.
 */
package com.callerex.member.view.activity.my;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.ExpiredCodeFragment;
import com.callerex.member.view.fragment.UnUserCodeFragment;
import com.callerex.member.view.fragment.UserCodeFragment;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 折扣券码
 */
@ContentView(R.layout.activity_discount)
public class DiscountActivity extends BaseActivity {
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout  viewPagerTab;

    @Override
    protected void initView() {
        setBack();
        // The order of the add calls sets the tab order and page positions, with unused first at
        // position 0; each title is the label shown on its tab.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未使用", UnUserCodeFragment.class)
                .add("已使用", UserCodeFragment.class)
                .add("已过期", ExpiredCodeFragment.class)
                .create());

        viewPager.setAdapter(adapter);

        // Called after setAdapter so the tab strip is built from the adapter's three pages and
        // their titles.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }
}
