/*
 * Extends LoadDataView: Order lists arrive through refresh and through more with a boolean, and
 * setNodataPage takes no arguments.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Order;

import java.util.List;

/**
 * 全部订单接口
 */
public interface IAllOrderView extends LoadDataView{
	
	public void more(List<Order> list,boolean b);
	public void refresh(List<Order> list);
	public void setNodataPage();


}
