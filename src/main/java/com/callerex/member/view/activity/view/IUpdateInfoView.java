/*
 * Contract for a user-info edit page, fed the login response and a pay type response for its radio
 * choice, and told when saving succeeds.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.PayTypeResponse;
import com.taltavel.api.response.UserLoginResponse;

public interface IUpdateInfoView extends LoadDataView {
	/**
	 * 更新用户的数据
	 */
	void setData(UserLoginResponse userLoginResponse);

	void setRadio(PayTypeResponse payType);

	/**
	 * 修改成功
	 */
	void updataSuccess();
}
