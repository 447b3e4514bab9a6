/*
 * Full-screen login driven by UserLoginPresenter through ILoginView. initView calls
 * presenter.auto, and setUserinfo fills both fields when the presenter supplies credentials. Input
 * is checked before the presenter is called; success opens MainActivity, and reset opens
 * ForgetPwdActivity with the username.
 */
package com.callerex.member.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltavel.api.base.ResponseBase;
import com.callerex.member.R;
import com.callerex.member.presenter.UserLoginPresenter;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.activity.view.ILoginView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements ILoginView {
    @ViewInject(R.id.user_et)
    private EditText user_et;
    @ViewInject(R.id.pwd_et)
    private EditText pwd_et;
    @ViewInject(R.id.reg)
    private TextView reg;

    private UserLoginPresenter presenter = new UserLoginPresenter(this);

    @Override
    protected void initView() {
        presenter.auto();
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.login_but)
    public void goLogin(View view) {
        // Fields are checked in order and only the first empty one shakes, so an empty username
        // hides an empty password until the username is filled.
        if (isEmpty(getViewValue(user_et))) {
            user_et.startAnimation(shake);
        } else if (isEmpty(getViewValue(pwd_et))) {
            pwd_et.startAnimation(shake);
        } else {
            presenter.login(getViewValue(user_et), getViewValue(pwd_et),
                    UtilPhone.getAppVersionName(context));
        }
    }

    @OnClick(R.id.forget_but)
    public void forgetPwd(View view) {

        goTo(ForgetPwdActivity.class);
    }

    @OnClick(R.id.regist_but)
    public void forgetReg(View view) {
        // Registration here goes straight to RegistStep1Activity, without the presenter lookup
        // that DialogLoginActivity makes.
        goTo(RegistStep1Activity.class);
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

    @Override
    public void loginSuccess() {
        goTo(MainActivity.class);
    }

    @Override
    public void setUserinfo(String username, String password) {
        user_et.setText(username);
        pwd_et.setText(password);
    }

    @Override
    public void reset(String uname) {
        // Passing uname makes ForgetPwdActivity prefill it and call finishNum(2) after a
        // successful reset.
        goTo(ForgetPwdActivity.class, uname);
    }

    @Override
    public void doRegist(ResponseBase responseBase) {

    }


}
