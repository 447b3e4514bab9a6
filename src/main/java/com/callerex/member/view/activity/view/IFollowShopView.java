/*
 * Extends LoadDataView with DShop refresh and more callbacks whose signatures match those of
 * INearView.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DShop;

import java.util.List;

/**
 * 我关注的店铺接口
 *
 */
public interface IFollowShopView extends LoadDataView{
    public void more(List<DShop> items, boolean b);
    public void refresh(List<DShop> items);
}
