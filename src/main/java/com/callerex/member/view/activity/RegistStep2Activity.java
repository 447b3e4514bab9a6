/*
 * Second registration step: shows the phone number passed in, starts the resend countdown, and
 * lets the user request a new SMS verification code or submit the one received, through SMSSDK.
 * The result of a submission is not returned to checkCode. It comes back through the SMSUtil
 * callback registered in initListener, whose goToRegist hook forwards the phone to
 * RegistStep3Activity and closes this screen. SMSSDK handlers are released in onDestroy.
 */
package com.callerex.member.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.callerex.member.R;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.SMSUtil;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.EditDelText;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_regist_step2)
public class RegistStep2Activity extends BaseActivity {
    @ViewInject(R.id.getcode)
    private Button getcode;
    @ViewInject(R.id.phone_tv)
    private TextView phone_tv;
    private String phone;
    @ViewInject(R.id.code_et)
    private EditDelText code_et;
    private SMSUtil util;

    @Override
    protected void initView() {
        // The phone arrives as the extra keyed "0", the same key RegistStep3Activity reads.
        phone = getIntent().getStringExtra("0");
        phone_tv.setText(phone);
        // The countdown starts on entry without a request being sent from this screen, and
        // setDownTime binds the inherited timer to the button before it starts.
        setDownTime(getcode);
        timer.start();
        // initListener calls registerCallback on util, so it relies on util being created here
        // first.
        util = new SMSUtil(this);
        util.initSMS();
    }

    @Override
    protected void initListener() {

        setBack(R.drawable.back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtil.showDialog(0, "验证码短信略有延迟，确定返回并重新开始？", 17, context, null, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
                                // Only the confirm button calls UtilActivity.finishNum(2), but
                                // every button dismisses the dialog.
                                UtilActivity.finishNum(2);
                                break;
                        }
                        dialog.dismiss();
                    }
                }, null);

            }
        });


        util.registerCallback(new SMSUtil.Callback() {

            @Override
            public void goToRegist() {
                goTo(RegistStep3Activity.class, phone);
                finish();
            }

            @Override
            public void getCheckCode() {

            }
        });

    }

    @OnClick(R.id.getcode)
    public void getCode(View view) {
        SMSSDK.getVerificationCode("86", phone);
        setDownTime(getcode);
        timer.start();
    }

    @OnClick(R.id.button)
    public void checkCode(View view) {
        // An empty code shakes the field and sends nothing; otherwise the outcome arrives later
        // through the callback registered in initListener.
        if (isEmpty(getViewValue(code_et))) {
            code_et.startAnimation(shake);
        } else {
            SMSSDK.submitVerificationCode("86", phone, getViewValue(code_et));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every SMSSDK event handler so no result reaches this activity after it is
        // destroyed.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
