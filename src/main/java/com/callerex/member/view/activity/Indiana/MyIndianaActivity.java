/*
 * Shows the user's draw history as two swipeable tabs, participation records first and winning
 * records second. Both are built by a FragmentStatePagerItemAdapter from fragment classes, so the
 * pager creates and restores the fragment instances itself.
 */
package com.callerex.member.view.activity.Indiana;

import android.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.IdianaMyRecordsFragment;
import com.callerex.member.view.fragment.IdianaMyWinningRecordFragment;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

@ContentView(R.layout.activity_my_indiana)
public class MyIndianaActivity extends BaseActivity {
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;

    private FragmentTransaction transaction;
    private IdianaMyWinningRecordFragment idianaMyWinningRecordFragment;
    private IdianaMyRecordsFragment dianaMyRecordsFragment;
    private FragmentStatePagerItemAdapter adapter = null;

    @Override
    protected void initView() {
        // The fragments are given as classes with titles, and their order fixes the tab order. The
        // fields declared above are not involved.
        adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(context)
                        .add("夺宝记录", com.callerex.member.view.fragment.IdianaMyRecordsFragment.class)
                        .add("中奖记录", com.callerex.member.view.fragment.IdianaMyWinningRecordFragment.class)
                        .create());
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        setBack();
    }
}
