/*
 * Shows orders in five tabs, each a NewOrderFragment created for its page index, with a
 * SmartTabLayout bound to the ViewPager. The page shown first comes from int extra "0", which
 * defaults to 0.
 */
package com.callerex.member.view.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.NewOrderFragment;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order)
public class NewOrderActivity extends BaseActivity {
    private int position;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    protected void initView() {
        position = getIntent().getIntExtra("0", 0);

        FragmentPagerAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initListener() {
        setBack();
    }

    public static class MyAdapter extends FragmentPagerAdapter {
        /**
         * The titles set both the page count and the order, so index 0 is "待付款" and index 4 is
         * "全部". getItem passes the same index to NewOrderFragment, so titles and fragments match
         * only by position.
         */
        private static final String[] CONTENT = new String[]{"待付款", "待发货", "待收货", "售后", "全部"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
            // a fragment for that position.
            return NewOrderFragment.newInstance(position);
        }
    }

}
