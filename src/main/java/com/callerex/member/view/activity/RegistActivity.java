/*
 * Registration screen whose register button only steps through CircularProgressButton states. The
 * code button starts a countdown once a phone number is entered, and the IRegistView callbacks do
 * nothing.
 */
package com.callerex.member.view.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltavel.api.response.SmsMessageResponse;
import com.callerex.member.R;
import com.callerex.member.view.activity.view.IRegistView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.progressbtn.CircularProgressButton;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_regist)
public class RegistActivity extends BaseActivity implements IRegistView {
	@ViewInject(R.id.mobile)
	private EditText mobile;
	@ViewInject(R.id.pwd)
	private EditText pwd;
	@ViewInject(R.id.getcode)
	private Button getcode;
	@ViewInject(R.id.goregist)
	private CircularProgressButton goregist;
	@ViewInject(R.id.showpwd)
	private CheckBox showpwd;

	@Override
	protected void initView() {
		// Indeterminate mode makes the 50 state show a continuous spinner instead of a fixed
		// fraction.
		goregist.setIndeterminateProgressMode(true);
		
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Cycles 0 → 50 → 100 → 0, and -1 also resets to 0. For example, two taps from 0 end at 100
	 * and the third tap returns to 0.
	 */
	@OnClick(R.id.goregist)
	public void goRegist(View v) {
		if (goregist.getProgress() == 100 || goregist.getProgress() == -1) {
			goregist.setProgress(0);
		} else if (goregist.getProgress() == 0) {
			goregist.setProgress(50);

		} else if (goregist.getProgress() == 50) {
			goregist.setProgress(100);

		}
	}
	
	@OnClick(R.id.back_btn)
	public void back(View v) {
		this.finish();
	}

	/**
	 * When the box is checked the password is shown as plain text; when unchecked it is masked.
	 */
	@OnClick(R.id.showpwd)
	public void showPwd(View v) {
		if (showpwd.isChecked()) {
			pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * An empty number shakes the field; otherwise only the countdown starts, and no SMS request is
	 * made here.
	 */
	@OnClick(R.id.getcode)
	public void getCode(View v) {
		if (isEmpty(getViewValue(mobile)))
			mobile.startAnimation(shake);
		else {
			setDownTime(getcode);
			timer.start();
		}
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void sendSmssuccee(SmsMessageResponse smsMessageResponse) {

	}

	@Override
	public void validPhone(boolean isValid, String phone) {

	}

	@Override
	public void showErrorPage() {

	}

}
