/*
 * Builds the lower section of the product detail screen: a two-page pager holding
 * ProductPicFragment and ProductParamFragment, linked to a tab strip, with setNoScroll(true)
 * applied to the pager.
 */
package com.callerex.member.view.fragment;

import com.callerex.member.R;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.NoScrollViewPager;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Product detail tabs
 * <ul type="circle">
 * <strong>1.图文详情</strong>
 * <li>ProductPicFragment</li>
 * <strong>2.商品参数</strong>
 * <li>ProductParamFragment</li>
 * </ul>
 */
public class ProductInfoDownFragment extends FormBaseFragment {

    @ViewInject(R.id.viewpager)
    private NoScrollViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;

    @Override
    protected void init() {
        // Uses the child fragment manager so both page fragments belong to this fragment and
        // follow its lifecycle rather than the activity's.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), 
                FragmentPagerItems.with(mContext)
                .add("图文详情", ProductPicFragment.class)
                .add("商品参数", ProductParamFragment.class).create());
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_productinfodown;
    }
    
}
