/*
 * Extends LoadDataView: an implementer receives a ConfirmOrderAdapter, a default Address or a
 * string when there is none, fee-strategy and pay-info responses, a status message, and a raw
 * ResponseBase through doOrderInfo. The no-argument calls alculation and sumbit carry no data of
 * their own.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.taltavel.api.response.ShopPostFeeStrategyResponse;
import com.callerex.member.adapter.ConfirmOrderAdapter;

/**
 * 订单确认接口
 */
public interface IConfirmOrderView extends LoadDataView{
	public void setList(ConfirmOrderAdapter orderAdapter);
	public void setAddress(Address defaultAddr);
	public void noAddress(String string);
	public void setOrderInfo(ShopPostFeeStrategyResponse response);
	public void setPayInfo(OrderGetPayInfoResponse response);
	public void alculation();
	public void sumbit();
	public void wrongStatus(String message);
    void doOrderInfo(ResponseBase response);
}
