/*
 * Extends LoadDataView: the implementer returns user name and password strings and takes an
 * SmsMessageResponse plus no-argument clear, finish and forgetPwd calls.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.SmsMessageResponse;

/**
 * 忘记密码
 */
public interface IForgetPwdView extends LoadDataView {

	String getPassword();

	void forgetPwd();

	String getUserName();

	void sendSmssuccee(SmsMessageResponse smsMessageResponse);

	void clearEditText();

	void finishView();

}
