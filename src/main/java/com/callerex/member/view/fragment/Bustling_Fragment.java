/*
 * Hosts a two-tab pager whose pages are MakeMoney_Fragment and Find_Fragment, with a
 * SmartTabLayout strip bound to it. init builds the adapter on the child fragment manager and
 * attaches it to both the pager and the tab strip. initListener records the selected tab in page.
 * On each resume while the first tab is selected, init runs again and rebuilds the adapter. The
 * IBustlingFragView callbacks do nothing here.
 */
package com.callerex.member.view.fragment;

import android.support.v4.view.ViewPager;

import com.callerex.member.R;
import com.callerex.member.adapter.BustlingProductListAdapter;
import com.callerex.member.view.activity.view.IBustlingFragView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

/**
 * 热闹
 */
public class Bustling_Fragment extends FormBaseFragment implements IBustlingFragView {
    @ViewInject(R.id.header)
    private LXHeadView header;

    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    private FragmentStatePagerItemAdapter adapter = null;
    /**
     * Index of the selected tab, changed only by onPageSelected; it stays 0 until the user
     * switches tabs.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fm_new_bustling;
    }

    @Override
    protected void init() {
        // Built on the child fragment manager so the tab pages belong to this fragment rather than
        // to the activity.
        adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("惠赚钱", MakeMoney_Fragment.class)
                        .add("发现", Find_Fragment.class)
                        .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
    public void setPostProdct(BustlingProductListAdapter adapter) {
    }

    @Override
    public void refreshEnd() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only while the first tab is selected; on the second tab, the existing adapter is
        // kept.
        if (page == 0)
            init();
    }
}
