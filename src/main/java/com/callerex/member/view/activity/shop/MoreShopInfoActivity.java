/*
 * Hosts a two-tab pager, a shop home tab and an all-products tab, each backed by its own fragment
 * class. The tab strip is bound to the pager once the adapter has been set.
 */
package com.callerex.member.view.activity.shop;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.MoreShopIndexFragment;
import com.callerex.member.view.fragment.NewAllGoodsFragment;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@ContentView(R.layout.activity_more_shop_info)
public class MoreShopInfoActivity extends BaseActivity{

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;

    @ViewInject(R.id.header)
    public LXHeadView header;

    @Override
    protected void initView() {

        setBack();
        // Fragments are registered by class with their tab titles; the adapter creates them
        // through the support fragment manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("店铺首页", MoreShopIndexFragment.class)
                .add("所有商品",NewAllGoodsFragment.class)
                .create());

        viewPager.setAdapter(adapter);
        // Bound after setAdapter because the tab strip builds its tabs from the pager's adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }
}
