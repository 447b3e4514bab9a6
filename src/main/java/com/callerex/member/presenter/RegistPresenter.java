/*
 * Drives member registration: checkRegister asks the server whether a phone number may be used,
 * sendSms requests a verification code with notify type "member_register", and goRegist submits
 * the profile, password, device data and location. Results return through IResult callbacks that
 * either call back into IRegistView or show HUD messages. Location data comes from two places:
 * coordinates from the Mlocation singleton and address fields from the MLocation argument. A
 * successful registration clears the stored "pwd" preference and then calls
 * UtilActivity.finishNum(2).
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.SmsMessageRequest;
import com.taltavel.api.request.UserRegisterRequest;
import com.taltavel.api.response.SmsMessageResponse;
import com.taltavel.api.response.UserRegisterResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.bean.MLocation;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.view.activity.view.IRegistView;
import com.callerex.member.widget.SimpleHUD;

public class RegistPresenter {

	/**
	 * Shared facade from getInstance, created with the application context.
	 */
	private IHwcBizMain iHwcBizMainImpl;
	private IRegistView registView;

	public RegistPresenter(IRegistView registView) {
		this.registView = registView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/***
	 * 注册
	 * 
	 * @param path
	 *            头像url
	 * 
	 * @param nick
	 *            昵称
	 * @param pwd
	 *            密码
	 * @param invitation
	 *            邀请码
	 * @param phone
	 *            电话
	 */
	public void goRegist(String path, String nick, String pwd,
			String invitation, String phone, MLocation mLocation) {
		UserRegisterRequest ur = new UserRegisterRequest();
		ur.setAvatar(path);
		ur.setMobile(phone);
		ur.setPwd(pwd);
		ur.setNick(nick);
		// The role is fixed to "SALER" for every registration sent from here.
		ur.setRole("SALER");
		ur.setImei(Constant.IMEI);
		// Latitude and longitude come from the Mlocation singleton, not from the mLocation
		// parameter, which supplies only address, city, country and district and so must not be
		// null.
		ur.setLatitude(Mlocation.getInstance().getLatitude());
		ur.setLongitude(Mlocation.getInstance().getLongitude());
		ur.setAddress(mLocation.getAddress());
		ur.setCity(mLocation.getCity());
		ur.setCountry(mLocation.getCountry());
		ur.setDistrict(mLocation.getDistrict());
		// Device number and OS version are read from Constant, so they must be filled in before
		// registering.
		ur.setDevice_number(Constant.device_number);
		ur.setOs_version(Constant.os_version);

		// invitation must not be null, since equals is called on it; an empty string means no
		// code, and the recommend code field is then left unset.
		if (!invitation.equals("")) {
			ur.setRecommendcode(invitation);// 邀请码
		}
		// The callback dismisses this dialog before looking at the result code.
		registView.showProgressDialog("注册中。。。");
		iHwcBizMainImpl.regist(ur, registView.getContext(),
				new IResult<UserRegisterResponse>() {
					@Override
					public void result(UserRegisterResponse obj, Code code) {
						registView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
						           ToastUtil.show("注册成功");
							        // After success the saved "pwd" preference is overwritten with
							        // an empty string, using the application context from the
							        // view.
							        PreferenceUtils.setPrefString(registView.getContext().getApplicationContext(),
							                "pwd", "");
							        UtilActivity.finishNum(2);

							} else {
								// A refused registration shows the server's message as an error,
								// and the screens stay open.
								SimpleHUD.showErrorMessage(
										registView.getContext(), obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(registView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									registView.getContext(), "" + code);
							break;
						}
					}
				});

	}

	// 校验是否被注册
	public void checkRegister(final String phone) {
		// Only the mobile number is set; no IMEI or user id is sent for this check.
		UserRegisterRequest ur = new UserRegisterRequest();
		ur.setMobile(phone);
		iHwcBizMainImpl.checkRegister(ur, registView.getContext(),
				new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						// This method shows no dialog of its own; the dismiss closes any the view
						// already has open.
						registView.dismissProgressDialog();
						switch (code) {
						case OK:
							// Only an accepted number reaches validPhone; a refusal shows the
							// server message and the view gets no validPhone call. phone is final
							// so the anonymous callback can capture it.
							if (obj.isSuccess()) {
								registView.validPhone(true, phone);
							} else {
								SimpleHUD.showErrorMessage(
										registView.getContext(), obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(registView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									registView.getContext(), "" + code);
							break;
						}
					}
				});
	}

	/**
	 * 验证码
	 */
	public void sendSms(String mobile) {
		SmsMessageRequest sms = new SmsMessageRequest();
		sms.setMobile(mobile);
		sms.setNotify_type("member_register");
		// No progress dialog is shown for the SMS request.
		iHwcBizMainImpl.smsMessageNotify(sms, registView.getContext(),
				new IResult<SmsMessageResponse>() {

					@Override
					public void result(SmsMessageResponse obj, Code code) {
						switch (code) {
						case OK:
							// The whole response goes to the view without an isSuccess check;
							// codes other than OK and TIME_OUT are ignored.
							registView.sendSmssuccee(obj);
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(registView.getContext());
							break;
						default:
							break;
						}

					}
				});
	}
}
