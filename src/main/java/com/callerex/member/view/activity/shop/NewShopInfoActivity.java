/*
 * Shows one shop as three swipeable tabs and lets the user start a goods search limited to that
 * shop. initView reads the shop id from the intent, builds a pager adapter over three fragment
 * classes and binds the tab strip to the pager. The goSearch click handler passes that same id on
 * to SearchShopGoodsActivity.
 */
package com.callerex.member.view.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.callerex.member.R;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.ContactSellerFragment;
import com.callerex.member.view.fragment.NewAllGoodsFragment;
import com.callerex.member.view.fragment.NowShopIndexFragment;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@ContentView(R.layout.activity_new_shop_info)
public class NewShopInfoActivity extends BaseActivity {

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    @ViewInject(R.id.header)
    public LXHeadView header;

    private long sid;

    @Override
    protected void initView() {
        // The id arrives under the extra key "0". When the extra is absent, -1 is used, and the
        // search screen receives it unchanged.
        sid = getIntent().getLongExtra("0", -1L);

        setBack();

            // Tab order follows the add calls (shop home, all goods, contact seller), and each
            // label becomes its tab's title.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("店铺首页", NowShopIndexFragment.class)
                    .add("所有商品",  NewAllGoodsFragment.class)
                    .add("联系卖家", ContactSellerFragment.class)
                    .create());
            viewPager.setAdapter(adapter);
        // Bound after the pager has its adapter, because the tab layout builds its tabs from that
        // adapter's pages.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @OnClick(R.id.search_tv)
    public void goSearch(View view){
        // The search screen reads its shop id back from extra "0", so this id must be the first
        // value passed.
        goTo(SearchShopGoodsActivity.class, sid);
    }



}
