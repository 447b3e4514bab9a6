/*
 * Hosts a swipeable two-tab shop screen: a ViewPager holds the shop home and all-goods fragments,
 * and the SmartTabLayout strip is bound to it in initView.
 */
package com.callerex.member.view.activity.shop;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.NewAllGoodsFragment;
import com.callerex.member.view.fragment.ShopIndexFragment;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 店铺主页
 */
@ContentView(R.layout.activity_shopinfo)
public class ShopInfoActivity extends BaseActivity {

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    @ViewInject(R.id.header)
    public LXHeadView header;

    @Override
    protected void initView() {
        setBack();
        // The order of add calls fixes the page indexes: 0 is the shop home fragment and 1 is the
        // all-goods fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("店铺首页", ShopIndexFragment.class)
                .add("所有商品", NewAllGoodsFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
