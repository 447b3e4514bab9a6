/*
 * First registration step. It validates the phone number, asks the user to confirm it in a dialog,
 * then requests an SMS code through SMSSDK with country code 86 and opens RegistStep2Activity with
 * the number. SMSUtil is created and initialised in initView, and initListener registers a
 * callback with empty bodies on it.
 */
package com.callerex.member.view.activity;

import android.view.View;
import android.widget.Button;

import cn.smssdk.SMSSDK;

import com.callerex.member.R;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.SMSUtil;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.EditDelText;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_regist_step1)
/**
 * 注册第一步，输入 手机号码 ，验证
 *
 */
public class RegistStep1Activity extends BaseActivity {
	@ViewInject(R.id.phone_et)
	private EditDelText phone_et;

	@ViewInject(R.id.bt)
	private Button bt;

	private SMSUtil util;

	@Override
	protected void initView() {
		setBack();
		util = new SMSUtil(this);
		util.initSMS();
	}

	/**
	 * util must already exist from initView when this runs, or registerCallback is called on null.
	 */
	@Override
	/**
	 * 监听
	 */
	protected void initListener() {
		util.registerCallback(new SMSUtil.Callback() {

			@Override
			public void goToRegist() {

			}

			@Override
			public void getCheckCode() {

			}
		});
	}

	/**
	 * An empty number shakes the field and a malformed one shows an error; only a well-formed
	 * number opens the confirmation dialog.
	 */
	@OnClick(R.id.bt)
	public void sendMsg(View v) {
		if (isEmpty(getViewValue(phone_et))) {
			phone_et.startAnimation(shake);
		} else if (!UtilPhone.isMobileNO(getViewValue(phone_et))) {
			SimpleHUD.showErrorMessage(context, "错误的手机号码格式");
		} else {
			DialogUtil.showDialog(0, "我们将发送验证码短信到这个号码：" + getViewValue(phone_et), 17, context, null, new OnClickListener() {

				@Override
				public void onClick(DialogPlus dialog, View view) {
					// Only the confirm button sends the code and navigates, and any click
					// dismisses the dialog.
					switch (view.getId()) {
					case R.id.confirm:
						// 向手机发送验证码
						SMSSDK.getVerificationCode("86", getViewValue(phone_et));// 国家代码//手机号码
						// Navigation happens right after the request is issued, without waiting
						// for SMSSDK's result.
						goTo(RegistStep2Activity.class, getViewValue(phone_et));
						break;
					}
					dialog.dismiss();
				}
			}, null);

		}
	}

}
