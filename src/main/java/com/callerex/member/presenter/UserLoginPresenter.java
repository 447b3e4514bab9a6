/*
 * Drives the login screen. It builds a login request from the typed account, the password and the
 * app version, and sends it through the shared business singleton. On success it writes the
 * returned profile into preferences and the Member holder, then tells the view. The view shows and
 * dismisses the progress dialog and also supplies the Context for every toast. auto() replays the
 * name and password saved by an earlier successful login, and getDefaultValue fetches the
 * "verifycode" default and hands it to the view's registration step.
 */
package com.callerex.member.presenter;

import android.widget.Toast;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DefaultGetRequest;
import com.taltavel.api.request.UserLoginRequest;
import com.taltavel.api.response.UserLoginResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.GeTuiUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.activity.view.ILoginView;

/**
 * 用户登入
 * 
 * 对应View：{@link com.callerex.member.view.activity.view.ILoginView}
 * 
 */
public class UserLoginPresenter {
	/**
	 * Business facade fetched once in the constructor; every network call below goes through it
	 * and answers through an IResult callback.
	 */
	private IHwcBizMain iHwcBizMainImpl;
	private ILoginView loginView;

	public UserLoginPresenter(ILoginView loginView) {
		this.loginView = loginView;
		this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * Shows a progress dialog before sending; the callback dismisses it first, whatever the
	 * outcome. Success needs both a transport code of OK and a response that reports success.
	 */
	public void login(final String username, final String password,
			String version) {
		UserLoginRequest r = new UserLoginRequest();
		r.setAccnt(username);
		r.setPwd(password);
		r.setChannel("MEMBER");
		r.setImei(Constant.IMEI);
		r.setVersion(version);
		loginView.showProgressDialog("登录中...");
		iHwcBizMainImpl.login(r, loginView.getContext(),
				new IResult<UserLoginResponse>() {

					@Override
					public void result(UserLoginResponse obj, Code code) {
						loginView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// The avatar path is built from the user id, e.g. id 42 gives
								// "user/FACE_42.jpg", and is kept in a global for other screens.
								Constant.USERIMG = "user/" + "FACE_" + obj.getUser_id()
										+ ".jpg";
								// 绑定别名
								GeTuiUtil.bindAlias(loginView.getContext(),
										"alias_" + obj.getMobile());

								// 存储登录信息
								PreferenceUtils.setPrefString(App.mContext,
										"name", username);
								// The name and password stored here are what auto() reads back
								// later; each successful login overwrites them.
								PreferenceUtils.setPrefString(App.mContext,
										"pwd", password);
								PreferenceUtils.setSettingLong(App.mContext,
										"uid", obj.getUser_id());
								PreferenceUtils.setPrefString(App.mContext,
										"mobile", obj.getMobile());
								PreferenceUtils.setPrefString(App.mContext,
										"invitation_code",
										obj.getInvitation_code());
								PreferenceUtils.setPrefString(App.mContext,
										"nick", obj.getNick());
								PreferenceUtils
										.setPrefFloat(App.mContext, "point",
												(float) obj.getPoint());

								PreferenceUtils.setPrefFloat(App.mContext,
										"point", (float) obj.getPoint());
								PreferenceUtils.setPrefBoolean(App.mContext,
										"sign", obj.isSign());
								PreferenceUtils.setPrefString(App.mContext,
										"avatar", obj.getAvatar());
								PreferenceUtils.setPrefString(App.mContext,
										"sex", obj.getSex());
								PreferenceUtils.setPrefString(App.mContext,
										"vip", obj.getVip_info());
								// The shop id is optional; when the response has none, any "sid"
								// saved by an earlier login is left in place.
								if (obj.getShop_id() != null)
									PreferenceUtils.setSettingLong(
											App.mContext, "sid",
											obj.getShop_id());
								// Member is filled before loginSuccess so that whatever the view
								// opens next can read the current user.
								Member.setMember(obj);

								loginView.loginSuccess();
							} else {
								// Only this error code sends the view to reset with the typed
								// username; any other business failure just toasts the server's
								// message.
								if (obj.getErrorCode().equals("10100006")) {
									loginView.reset(username);
								} else
									Toast.makeText(loginView.getContext(),
											"" + obj.getMsg(),
											Toast.LENGTH_SHORT).show();
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(loginView.getContext());
							break;
						default:
							// Transport failures other than a timeout are shown as the Code
							// value's text.
							Toast.makeText(loginView.getContext(), "" + code,
									Toast.LENGTH_SHORT).show();
							break;
						}

					}
				});
	}

	/**
	 * Does nothing unless both saved values are non-empty, so a first launch leaves the form
	 * blank. Otherwise it fills the form and logs in again with the current app version.
	 */
	public void auto() {
		String uname = PreferenceUtils.getPrefString(App.mContext, "name", "");
		String upass = PreferenceUtils.getPrefString(App.mContext, "pwd", "");

		if (!uname.equals("") && !upass.equals("")) {
			loginView.setUserinfo(uname, upass);
			login(uname, upass, UtilPhone.getAppVersionName(loginView.getContext()));
		}

	}

	public void clear() {
		loginView.clearEditText();
	}

	/**
	 * Shows no dialog of its own, yet the callback still dismisses one. The view's registration
	 * step runs only on a successful response; an unsuccessful one is dropped without a message.
	 */
	public void getDefaultValue() {
		DefaultGetRequest dr = new DefaultGetRequest();
		dr.setCode("verifycode");

		iHwcBizMainImpl.getDefaultValue(dr, loginView.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj, Code code) {
						loginView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								loginView.doRegist(obj);

							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(loginView.getContext());
							break;
						default:
							Toast.makeText(loginView.getContext(), "" + code,
									Toast.LENGTH_SHORT).show();
							break;
						}

					}
				});

	}

}
