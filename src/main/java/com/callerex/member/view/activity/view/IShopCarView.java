/*
 * Extends LoadDataView: cart beans arrive as a list, updateError takes a DProduct with a count
 * string, delAfter takes group and child positions, and clearView and noity take nothing.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DProduct;
import com.callerex.member.bean.ShoppingCartBean;

import java.util.List;

/**
 * 购物车接口
 */
public interface IShopCarView extends LoadDataView {

    void setShopCarData(List<ShoppingCartBean> beans);

    void clearView();

    void updateError(DProduct mItem, String productNum);

    public void delAfter(int groupPosition, int childPosition);

    void noity();
}
