/*
 * Password reset screen that checks an SMS code on the device before asking ForgetPwdPresenter to
 * update the password. Requesting a code calls presenter.checkRegister. The forgetPwd callback
 * then sends the SMS and starts the countdown on the code button, and sendSmssuccee stores the
 * code and mobile number from the reply. An SMS receiver, registered in initView and removed in
 * onDestroy, fills the code field from incoming messages. finishView saves the new credentials to
 * preferences.
 */
package com.callerex.member.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltavel.api.response.SmsMessageResponse;
import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.presenter.ForgetPwdPresenter;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.view.activity.view.IForgetPwdView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity implements IForgetPwdView {
    @ViewInject(R.id.user_et)
    private EditText user_et;
    @ViewInject(R.id.pwd_et)
    private EditText pwd_et;
    @ViewInject(R.id.showpwd)
    private CheckBox showpwd;
    @ViewInject(R.id.getcode)
    private Button getcode;
    @ViewInject(R.id.checkcode)
    private EditText checkcode;

    private ForgetPwdPresenter presenter = new ForgetPwdPresenter(this);
    /**
     * sms_code and sms_mobile stay null until a successful sendSmssuccee, and goLogin compares the
     * typed values against them.
     */
    private String sms_code;
    private String sms_mobile;
    String uname = "";
    private SmsReciver smsReciver = new SmsReciver();
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected void initView() {
        // The extra "0" is present when a login screen opens this one through reset with a
        // username; without it uname is null, which finishView treats the same as an empty name.
        uname = getIntent().getStringExtra("0");
        user_et.setText(uname);
        registSmsReciver();
    }

    @Override
    protected void initListener() {
    }


    @OnClick(R.id.show_login)
    public void goLogin(View view) {
        if (isEmpty(getViewValue(user_et))) {
            user_et.startAnimation(shake);
        } else if (isEmpty(getViewValue(checkcode))) {
            checkcode.startAnimation(shake);
        } else if (isEmpty(getViewValue(pwd_et))) {
            pwd_et.startAnimation(shake);
        } else if (!getViewValue(user_et).equals(sms_mobile) || !getViewValue(checkcode).equals(sms_code)) {
            T("验证码输入错误");
        } else {
            presenter.update();
        }
    }

    @OnClick(R.id.forget_pwd)
    public void forgetPwd(View view) {
        finish();
    }

    @Override
    public String getUserName() {
        return getViewValue(user_et);
    }

    @Override
    public String getPassword() {
        return getViewValue(pwd_et);
    }

    @Override
    public void clearEditText() {
        user_et.setText("");
        pwd_et.setText("");
    }

    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {
    }

    @OnClick(R.id.showpwd)
    public void showPwd(View view) {
        // When checked, the password shows as plain text; when unchecked, it is masked again.
        if (showpwd.isChecked()) {
            pwd_et.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            pwd_et.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    // 获取验证码
    @OnClick(R.id.getcode)
    public void getCode(View view) {
        if (isEmpty(getViewValue(user_et))) {
            user_et.startAnimation(shake);
        } else {
            presenter.checkRegister(getViewValue(user_et));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering ensures the receiver is unregistered at
        // most once.
        if (smsReciver != null) {
            unregisterReceiver(smsReciver);
            smsReciver = null;
        }
    }

    @Override
    public void finishView() {
        PreferenceUtils.setPrefString(App.mContext, "name", getViewValue(user_et));
        PreferenceUtils.setPrefString(App.mContext, "pwd", getViewValue(pwd_et));
        // If the screen was opened without a username, only this screen closes; if it was opened
        // with one, UtilActivity.finishNum(2) runs before this activity finishes.
        if (uname == null || ("").equals(uname)) {
            finish();
        } else {
            UtilActivity.finishNum(2);
            finish();
        }
    }

    @Override
    public void sendSmssuccee(SmsMessageResponse obj) {
        if (obj.isSuccess()) {
            sms_code = obj.getCode();
            sms_mobile = obj.getMobile();
        } else {
            T("获取验证码失败");
        }
    }

    @Override
    public void forgetPwd() {
        presenter.sendSms(getViewValue(user_et));
        // setDownTime and timer come from BaseActivity; the countdown starts right after the SMS
        // request is sent, not after it succeeds.
        setDownTime(getcode);
        timer.start();
    }


    private void registSmsReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SMS_RECIVER);
        // Priority 1000 places this receiver ahead of lower-priority receivers of the same ordered
        // broadcast.
        filter.setPriority(1000);
        registerReceiver(smsReciver, filter);
    }

    private class SmsReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Each entry of the "pdus" array is one raw PDU, and every message body is scanned, so
            // a later message can overwrite a code filled from an earlier one.
            Object[] objs = (Object[]) bundle.get("pdus");
            for (Object obj : objs) {
                byte[] pdu = (byte[]) obj;
                SmsMessage sms = SmsMessage.createFromPdu(pdu);
                String message = sms.getMessageBody();
                String from = sms.getOriginatingAddress();
                Log.d("log", "from     " + from);
                analysisVerify(message);

            }
        }
    }

    // 从短信内容中取出4位数字验证码并填入
    private void analysisVerify(String message) {
        // Matches runs of digits and dots and keeps the last run that is exactly four characters
        // long. For "Code 1234, valid 10 minutes" the runs are 1234 and 10, so 1234 is filled in.
        // A four-character run containing a dot, such as 1.25, also qualifies.
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(message);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 4) {
                dynamicPassword = m.group();

            }

        }
        // If there is no four-character run, the code field is left as it was.
        if (dynamicPassword.length() > 0) {
            checkcode.setText(dynamicPassword);
        }

    }

}
