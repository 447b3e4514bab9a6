package com.callerex.member.view.fragment;

/**
 * 店铺首页 tab of ShopInfoActivity; the same empty IShopIndexView page as NowShopIndexFragment.
 */
public class ShopIndexFragment extends NowShopIndexFragment {
}
