/*
 * Extends LoadDataView with one call that hands over an OrderAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.OrderAdapter;

/**
 * 我的订单接口
 */
public interface IMyOrderView extends LoadDataView{
	public void setList(OrderAdapter orderAdapter);
}
