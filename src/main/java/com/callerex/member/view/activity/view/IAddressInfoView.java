/*
 * Adds to LoadDataView a setter for a mobile number and a no-argument success callback.
 */
package com.callerex.member.view.activity.view;

/**
 * 个人地址信息接口
 */
public interface IAddressInfoView extends LoadDataView{
	public void setInfo(String mobile);
	public void Success();
}
