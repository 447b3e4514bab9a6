/*
 * Extends LoadDataView: the implementer receives a NewOrderInfoAdapter, a mobile string, the Order
 * itself, an OrderDetailResponse, and a string passed to closeOrder.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Order;
import com.taltavel.api.response.OrderDetailResponse;
import com.callerex.member.adapter.NewOrderInfoAdapter;

/**
 * 订单详情接口
 */
public interface IOrderInfoView extends LoadDataView{
	public void setList(NewOrderInfoAdapter orderInfoAdapter);
	public void setMobile(String orderMobile);
	public void setOrderData(Order data);
	public void setOrderDetail(OrderDetailResponse item);
	public void closeOrder(String string);
}
