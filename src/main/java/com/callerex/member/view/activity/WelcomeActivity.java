/*
 * First-launch introduction: a pager holding three welcome fragments, with a SmartTabLayout tab
 * strip linked to it.
 */
package com.callerex.member.view.activity;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.WelcomeFragment1;
import com.callerex.member.view.fragment.WelcomeFragment2;
import com.callerex.member.view.fragment.WelcomeFragment4;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @Override
    protected void initView() {
        // Pages are added in order with the titles "1", "2" and "4", each backed by its own
        // fragment class.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).add("1", WelcomeFragment1.class).add("2", WelcomeFragment2.class).add("4", WelcomeFragment4.class).create());
        viewPager.setAdapter(adapter);
        // The tab strip is linked only after the pager has its adapter, so the pages are already
        // in place when it reads them.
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
