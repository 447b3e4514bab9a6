/*
 * Registration screen. The phone number is checked by the presenter, which, if the number is
 * valid, requests an SMS code. The code and number from the SMS response are stored and compared
 * with the form before the presenter's goRegist is called with the form fields and the device
 * location. A broadcast receiver reads incoming SMS and copies the last four-character number run
 * into the code field. The location is requested once at start, and the receiver lives from
 * initView until onDestroy.
 */
package com.callerex.member.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsMessage;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.taltavel.api.response.SmsMessageResponse;
import com.callerex.member.R;
import com.callerex.member.bean.MLocation;
import com.callerex.member.presenter.RegistPresenter;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.IRegistView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.EditDelText;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_new_regist)
public class NewRegistActivity extends BaseActivity implements IRegistView {
	@ViewInject(R.id.yqm_et)
	private EditDelText yqm_et;

	@ViewInject(R.id.mobile)
	private EditDelText mobile;
	@ViewInject(R.id.checkcode)
	private EditDelText checkcode;

	@ViewInject(R.id.getcode)
	private Button getcode;
	@ViewInject(R.id.goregist)
	private Button goregist;
	@ViewInject(R.id.showpwd)
	private CheckBox showpwd;
	@ViewInject(R.id.nick)
	private EditText nick;
	@ViewInject(R.id.pwd)
	private EditText pwd;
	@ViewInject(R.id.title_bar)
	private RelativeLayout title_bar;

	/**
	 * Code from the last successful SMS response; goregist compares the typed code with it.
	 */
	private String smsCode = "-1";
	/**
	 * Number the code was sent to; it starts empty, but an empty mobile field is rejected first,
	 * so it never matches before a send succeeds.
	 */
	private String mobileNUmber = "";

	/**
	 * The presenter reports back through validPhone and sendSmssuccee on this view.
	 */
	private RegistPresenter presenter = new RegistPresenter(this);

	/**
	 * Stays null until the first fix arrives, and goRegist receives null if registration happens
	 * before then.
	 */
	private MLocation mLocation = null;

	private SmsReciver smsReciver = new SmsReciver();
	/**
	 * Standard system broadcast action sent when an SMS arrives.
	 */
	String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

	@Override
	protected void initView() {
		// Starts SMS listening and the location request before sizing the title bar.
		registSmsReciver();
		getPosition();
		ViewTransformUtil.layoutParams(title_bar, title_bar.getLayoutParams(), -1, 90);
	}

	@Override
	protected void initListener() {

	}

	@OnClick(R.id.back_btn)
	public void back_btn(View v) {
		finish();
	}

	/**
	 * An empty number shakes the field and a malformed one shows a message; otherwise
	 * checkRegister runs, and its answer comes back in validPhone.
	 */
	@OnClick(R.id.getcode)
	public void getCode(View v) {
		if (isEmpty(getViewValue(mobile)))
			mobile.startAnimation(shake);
		else if (!UtilPhone.isMobileNO(getViewValue(mobile))) {
			T("手机号码输入错误");
		} else
			// 获取注册信息
			presenter.checkRegister(getViewValue(mobile));
	}

	@OnClick(R.id.showpwd)
	public void showPwd(View v) {
		if (showpwd.isChecked()) {
			pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	/**
	 * On failure nothing is stored, so earlier code and number values stay; on success both are
	 * saved and the register button gets its colour and label back.
	 */
	@Override
	public void sendSmssuccee(SmsMessageResponse smsMessageResponse) {
		if (!smsMessageResponse.isSuccess()) {
			T("获取验证码失败");
			return;
		}
		T("验证码已发送");
		smsCode = smsMessageResponse.getCode();
		mobileNUmber = smsMessageResponse.getMobile();
		goregist.setBackgroundColor(getResources().getColor(R.color.main_color));
		goregist.setText("注册");
	}

	/**
	 * Only a valid number triggers the SMS request; the code button starts its countdown, and the
	 * register button is greyed and relabelled until sendSmssuccee restores it.
	 */
	@Override
	public void validPhone(boolean isValid, String phone) {
		if (isValid) {
			presenter.sendSms(phone);
			setDownTime(getcode);
			goregist.setText("等待短信接收...");
			goregist.setFocusable(false);
			goregist.setBackgroundColor(getResources().getColor(R.color.gray6));
			timer.start();
		}
	}

	/**
	 * Checks run in order and the first failure stops registration: empty fields shake, then the
	 * code must equal smsCode and the number must equal mobileNUmber. For example, if "1234" is
	 * typed but smsCode is "5678", the "wrong code" message is shown.
	 */
	@OnClick(R.id.goregist)
	public void goregist(View view) {
		if (isEmpty(getViewValue(mobile)))
			mobile.startAnimation(shake);
		else if (isEmpty(getViewValue(checkcode)))
			checkcode.startAnimation(shake);
		else if (isEmpty(getViewValue(pwd)))
			pwd.startAnimation(shake);
		else if (!getViewValue(checkcode).equals(smsCode)) {
			T("验证码不正确 ");
		} else if (!getViewValue(mobile).equals(mobileNUmber)) {
			T("请勿更改手机号");
		} else
			// 注册
			presenter.goRegist("http://img.example/user/man.png", getViewValue(nick), getViewValue(pwd),
					getViewValue(yqm_et), getViewValue(mobile), mLocation);
	}

	/**
	 * 获取位置
	 */
	public void getPosition() {
		// The first fix stops location updates and copies the address parts and coordinates into a
		// new MLocation with id 1.
		LocationUtil.requestLocation(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				LocationUtil.stop();
				mLocation = new MLocation();
				mLocation.setId(1);
				mLocation.setAddress(location.getAddress().address);
				mLocation.setCity(location.getAddress().city);
				mLocation.setCityCode(location.getAddress().cityCode);
				mLocation.setCountry(location.getAddress().country);
				mLocation.setCountryCode(location.getAddress().countryCode);
				mLocation.setDistrict(location.getAddress().district);
				mLocation.setProvince(location.getAddress().province);
				mLocation.setStreet(location.getAddress().street);
				mLocation.setStreetNumber(location.getAddress().streetNumber);
				// Coordinates are stored as strings by concatenation, so 31.2 becomes "31.2".
				mLocation.setLatitude(location.getLatitude() + "");
				mLocation.setLongitude(location.getLongitude() + "");
			}
		});

	}

	private void registSmsReciver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SMS_RECIVER);
		// The filter is registered at priority 1000.
		filter.setPriority(1000);
		registerReceiver(smsReciver, filter);
	}

	private class SmsReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 通过pdus可以获得接收到的所有短信消息
			Object[] objs = (Object[]) intent.getExtras().get("pdus");
			// Each entry in "pdus" is one raw PDU, parsed and analysed on its own, so a multi-part
			// message is scanned part by part. The sender is only logged.
			for (Object obj : objs) {
				byte[] pdu = (byte[]) obj;
				// 构建短信对象
				SmsMessage sms = SmsMessage.createFromPdu(pdu);
				// 获取短信对象的内容
				String message = sms.getMessageBody();

				// 获取短信对象的发送者
				String from = sms.getOriginatingAddress();

				Log.d("log", "from     " + from);

				analysisVerify(message);
			}
		}

	}

	/**
	 * 分析验证码
	 */
	private void analysisVerify(String verify) {
		// Takes runs of digits and dots and keeps the last run of exactly four characters. For
		// example, "code 123456, ref 9876" gives runs "123456" (skipped, six long) and "9876"
		// (kept). A run such as "12.3" also counts.
		Matcher m = null;
		Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
		m = continuousNumberPattern.matcher(verify);
		String dynamicPassword = "";
		// 取短信中最后一段4位数字作为验证码
		while (m.find()) {
			if (m.group().length() == 4) {
				dynamicPassword = m.group();
			}
		}
		// If no four-character run is found, the code field is left unchanged.
		if (dynamicPassword.length() > 0) {
			checkcode.setText(dynamicPassword);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check plus nulling makes sure unregisterReceiver runs only once.
		if (smsReciver != null) {
			unregisterReceiver(smsReciver);
			smsReciver = null;
		}
	}
}
