/*
 * Contract for an order-and-pay page, told whether creating the order succeeded (trade order id,
 * or error code and message), what pay panel info and options to show, and how paying ended.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.OrderGetPayInfoResponse;

public interface IndianaOrderView extends LoadDataView {
	/**
	 * 创建夺宝订单
	 */
	void createOrderSuccess(String tradeOrderId);

	/**
	 * 创建夺宝订单失败
	 */
	void createOrderFail(String errorcode, String message);

	/**
	 * 获取支付面板的信息
	 */
	void setPayInfo(OrderGetPayInfoResponse result) ;

	/**
	 * 展示支付选项
	 */
	void setPayDetails(boolean supportWalletPay, boolean supportAlipay,
					   boolean supportUnionpay);

	void paySuccess(ResponseBase response);

	void payFail();
}
