/*
 * Drives the password-reset flow: checks that a phone number is registered, requests a reset SMS
 * and submits the new password. checkRegister treats a successful reply as "not registered". It
 * treats error code 10100000 as the go-ahead and calls forgetPwd on the view. sendSms asks for a
 * "reset_pwd" notification and hands the reply back to the view. update sends the mobile number
 * and new password read from the view, and closes the view on success. The view decides the order
 * of these steps.
 */
package com.callerex.member.presenter;

import android.widget.Toast;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.ResetPasswordRequest;
import com.taltavel.api.request.SmsMessageRequest;
import com.taltavel.api.request.UserRegisterRequest;
import com.taltavel.api.response.SmsMessageResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IForgetPwdView;
import com.callerex.member.widget.SimpleHUD;

public class ForgetPwdPresenter {

	private IForgetPwdView forgetPwdView;
	private IHwcBizMain iHwcBizMainImpl;

	public ForgetPwdPresenter(IForgetPwdView forgetPwdView) {
		this.forgetPwdView = forgetPwdView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	public void update() {
		ResetPasswordRequest rpwd = new ResetPasswordRequest();
		rpwd.setMobile(forgetPwdView.getUserName());
		rpwd.setNewpwd(forgetPwdView.getPassword());
		rpwd.setImei(Constant.IMEI);
		// Opened before the request and closed first thing in the callback, so every code,
		// including errors, dismisses it.
		forgetPwdView.showProgressDialog(null);

		iHwcBizMainImpl.restpasswrod(rpwd, forgetPwdView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				forgetPwdView.dismissProgressDialog();
				switch (code) {
					case OK:
						// On a business failure, the server's own message text is shown and the
						// view stays open.
						if (obj.isSuccess()) {
							Toast.makeText(forgetPwdView.getContext(), "密码重置成功", Toast.LENGTH_SHORT).show();
							forgetPwdView.finishView();
						} else {
							SimpleHUD.showErrorMessage(forgetPwdView.getContext(), obj.getMsg());
						}
						break;
					case TIME_OUT:
						ErrorUtil.showTimeOut(forgetPwdView.getContext());
						break;
					default:
						SimpleHUD.showErrorMessage(forgetPwdView.getContext(), code + "");
						break;
				}
			}
		});
	}

	public void checkRegister(String phone) {
		UserRegisterRequest ur = new UserRegisterRequest();
		ur.setMobile(phone);
		iHwcBizMainImpl.checkRegister(ur, forgetPwdView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				// Closes the dialog even though checkRegister does not open one, which clears
				// whatever the view showed before calling.
				forgetPwdView.dismissProgressDialog();
				switch (code) {
					case OK:
						// Here success means the number is not yet registered, as the message
						// shown says, so the reset is blocked.
						if (obj.isSuccess()) {
							SimpleHUD.showErrorMessage(forgetPwdView.getContext(), "该手机号还未注册");
						} else {
							// Only this exact error code lets the flow continue. Any other error
							// shows the server message.
							if ("10100000".equals(obj.getErrorCode())) {
								forgetPwdView.forgetPwd();
							} else {
								SimpleHUD.showErrorMessage(forgetPwdView.getContext(), obj.getMsg());
							}
						}
						break;
					case TIME_OUT:
						ErrorUtil.showTimeOut(forgetPwdView.getContext());
						break;
					default:
						SimpleHUD.showErrorMessage(forgetPwdView.getContext(), code + "");
						break;
				}
			}
		});
	}

	/**
	 * No progress dialog is used, and response codes other than OK and TIME_OUT are not acted on.
	 */
	public void sendSms(String mobile) {
		SmsMessageRequest sms = new SmsMessageRequest();
		sms.setMobile(mobile);
		sms.setNotify_type("reset_pwd");
		iHwcBizMainImpl.smsMessageNotify(sms, forgetPwdView.getContext(), new IResult<SmsMessageResponse>() {

			@Override
			public void result(SmsMessageResponse obj, Code code) {
				switch (code) {
					case OK:
						// The whole response object is passed on, so the view reads what it needs
						// from it.
						forgetPwdView.sendSmssuccee(obj);
						break;
					case TIME_OUT:
						ErrorUtil.showTimeOut(forgetPwdView.getContext());
						break;
				}
			}
		});
	}

	public void clear() {
		forgetPwdView.clearEditText();
	}

}
