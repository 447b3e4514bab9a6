/*
 * Extends LoadDataView: a ShopFacepay goes to setPreferential, a ResponseBase goes to
 * calculateFacepayment, and doCounterInfo takes nothing.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopFacepay;

/**
 * 优惠买单接口
 */
public interface IPreferentialView extends LoadDataView{
    void setPreferential(ShopFacepay shopFacepay);
    void doCounterInfo();
    void calculateFacepayment(ResponseBase body);
}
