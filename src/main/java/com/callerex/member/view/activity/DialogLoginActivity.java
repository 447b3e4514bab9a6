/*
 * Login screen shown as a dialog, driven by UserLoginPresenter through the ILoginView callbacks.
 * It prefills the account from the "name" preference, which ForgetPwdActivity writes after a
 * password reset. Input is checked before the presenter is called, and on success the screen
 * returns RESULT_OK to the activity that started it. Registration first asks the presenter for a
 * default value and then opens one of two registration screens based on the reply. Focus changes
 * recolor the underline views below the two fields.
 */
package com.callerex.member.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taltavel.api.base.ResponseBase;
import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.application.App;
import com.callerex.member.presenter.UserLoginPresenter;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.activity.view.ILoginView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.EditDelText;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.dialog_showlogin)
public class DialogLoginActivity extends BaseActivity implements ILoginView,
        View.OnFocusChangeListener {
    @ViewInject(R.id.dialog_ll)
    private LinearLayout dialog_ll;
    @ViewInject(R.id.name_view)
    private View name_view;
    @ViewInject(R.id.pwd_view)
    private View pwd_view;
    @ViewInject(R.id.name_et)
    private EditDelText name_et;
    @ViewInject(R.id.pwd_et)
    private EditDelText pwd_et;
    @ViewInject(R.id.close_iv)
    private ImageView close_iv;
    @ViewInject(R.id.login_but)
    private Button login_but;
    @ViewTransform(height = 120)
    @ViewInject(R.id.head_rl)
    private RelativeLayout head_rl;
    /**
     * Built at field initialization with this activity as its view, so it exists before initView
     * or any click handler runs.
     */
    private UserLoginPresenter presenter = new UserLoginPresenter(this);

    @Override
    protected void initView() {
        String uname = PreferenceUtils.getPrefString(App.mContext, "name", "");
        // The empty-string default means no saved name, and the field then stays blank.
        if (!uname.equals("")) {
            name_et.setText(uname);
        }
    }

    @Override
    protected void initListener() {
        name_et.setOnFocusChangeListener(this);
        pwd_et.setOnFocusChangeListener(this);
    }

    @OnClick(R.id.login_but)
    public void Login(View view) {
        // If either field is empty, one toast is shown; the presenter is called only when both
        // have text, and it also receives the app version name.
        if (isEmpty(getViewValue(name_et), getViewValue(pwd_et))) {
            T("请输入账号和密码");
        } else {
            // 去登录
            presenter.login(getViewValue(name_et), getViewValue(pwd_et),
                    UtilPhone.getAppVersionName(context));
        }
    }

    @OnClick(R.id.regist_but)
    public void goRegist(View view) {
        // This does not navigate by itself; the presenter's reply arrives in doRegist, which picks
        // the screen.
        presenter.getDefaultValue();
    }

    @OnClick(R.id.forget_but)
    public void goForget(View view) {
        goTo(ForgetPwdActivity.class);
    }

    @OnClick(R.id.close_iv)
    public void close_iv(View view) {
        finish();
    }

    @Override
    public void loginSuccess() {
        T("登录成功");
        // Setting RESULT_OK before finish tells a caller that used startActivityForResult that
        // login succeeded; closing through close_iv leaves the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void clearEditText() {

    }

    @Override
    public void setUserinfo(String username, String password) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes anything. The focused field clears its hint and gets the
        // main_color underline, while the other field restores its hint and turns gray3.
        if (v.getId() == R.id.name_et && hasFocus) {
            // 输入账户的时候
            name_et.setHint("");
            pwd_et.setHint("请输入密码");
            name_view.setBackgroundColor(getResources().getColor(
                    R.color.main_color));
            pwd_view.setBackgroundColor(getResources().getColor(R.color.gray3));
        } else if (v.getId() == R.id.pwd_et && hasFocus) {
            name_et.setHint("请输入手机号");
            pwd_et.setHint("");
            name_view
                    .setBackgroundColor(getResources().getColor(R.color.gray3));
            pwd_view.setBackgroundColor(getResources().getColor(
                    R.color.main_color));
        }
    }

    @Override
    public void reset(String uname) {
        goTo(ForgetPwdActivity.class, uname);
    }

    @Override
    public void doRegist(ResponseBase responseBase) {
        // Only a value exactly equal to "MOB" leads to RegistStep1Activity; any other value opens
        // NewRegistActivity.
        if (responseBase.getParams().get("value").equals("MOB"))
            goTo(RegistStep1Activity.class);
        else
            goTo(NewRegistActivity.class);
    }


}
