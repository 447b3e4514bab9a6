/*
 * Final registration form: collects a nickname, password, invitation code and a male or female
 * avatar choice, then hands them, with the phone number and a located address, to RegistPresenter.
 * A location lookup starts in initView and fills mLocation asynchronously, and until it arrives
 * submission is refused with a message. The avatar radio group writes one of two fixed image URLs
 * into head_url, which submission reads. The IRegistView callbacks shown here are all empty.
 */
package com.callerex.member.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.taltavel.api.response.SmsMessageResponse;
import com.callerex.member.R;
import com.callerex.member.bean.MLocation;
import com.callerex.member.presenter.RegistPresenter;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.view.activity.view.IRegistView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_regist_step3)
public class RegistStep3Activity extends BaseActivity implements IRegistView {

    @ViewInject(R.id.nick_et)
    private EditText nick_et;
    @ViewInject(R.id.pwd_et)
    private EditText pwd_et;
    @ViewInject(R.id.invitation_et)
    private EditText invitation_et;
    private RegistPresenter presenter = new RegistPresenter(this);
    /**
     * Stays empty until the radio group listener runs; submission passes whatever it holds at that
     * moment.
     */
    private String head_url = "";
    @ViewInject(R.id.woman_rb)
    private RadioButton woman_rb;
    @ViewInject(R.id.man_rb)
    private RadioButton man_rb;
    @ViewInject(R.id.head_rg)
    private RadioGroup head_rg;
    @ViewInject(R.id.woman_iv)
    private ImageView woman_iv;
    @ViewInject(R.id.man_iv)
    private ImageView man_iv;
    private String phone;
    /**
     * Null means no location fix has arrived yet; userRegistClick checks this before registering.
     */
    private MLocation mLocation=null;

    @Override
    protected void initView() {
        getPosition();
        // The phone comes from the extra keyed "0". It is also the nickname fallback at submit
        // time.
        phone = getIntent().getStringExtra("0");
    }

    @Override
    protected void initListener() {
        setBack();
        head_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.man_rb:
                        head_url = "http://img.example/user/man.png";
                        break;
                    case R.id.woman_rb:
                        head_url = "http://img.example/user/woman.png";
                        break;
                }
            }
        });
        // man_rb is checked after the listener is attached, so the listener fires and sets
        // head_url, which makes male the default. If the button were checked before the listener
        // existed, head_url would stay empty, unless the layout already checks it.
        man_rb.setChecked(true);
    }

    /**
     * Tapping either avatar image checks its radio button, which updates head_url through the
     * group listener.
     */
    @OnClick(R.id.man_iv)
    public void man_iv(View view) {
        man_rb.setChecked(true);
    }

    @OnClick(R.id.woman_iv)
    public void woman_iv(View view) {
        woman_rb.setChecked(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @OnClick(R.id.submit)
    public void userRegistClick(View view) {

        // Only the password is required: the nickname can fall back to the phone, and the
        // invitation code is sent as entered, even when it is empty.
        if (isEmpty(getViewValue(pwd_et))) {
            SimpleHUD.showErrorMessage(context, "请填写完注册信息");
        } else {
            String nick_str;
            // fall back to the phone number when no nickname was entered
            if (getViewValue(nick_et) == null || getViewValue(nick_et).equals("")) {
                nick_str = phone;
            } else {
                nick_str = getViewValue(nick_et);
            }

            // Registration waits for the first location fix. A tap before it arrives only shows a
            // locating message, and the user has to tap again.
            if(mLocation!=null) {
                presenter.goRegist(head_url, nick_str, getViewValue(pwd_et), getViewValue(invitation_et), phone,mLocation);
            }else{
                SimpleHUD.showErrorMessage(context, "正在读取当前位置...");
            }

        }
    }

    @Override
    public void sendSmssuccee(SmsMessageResponse smsMessageResponse) {

    }

    @Override
    public void validPhone(boolean isSuccess, String phone) {

    }
    public void getPosition(){
        LocationUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // Updates stop on the first fix, so mLocation is built once from that single
                // reading.
                LocationUtil.stop();
                mLocation=new MLocation();

                // The id is fixed at 1. Latitude and longitude become strings by concatenation
                // with "", so 31.2 becomes "31.2".
                mLocation.setId(1);
                mLocation.setAddress(bdLocation.getAddress().address);
                mLocation.setCity(bdLocation.getAddress().city);
                mLocation.setCityCode(bdLocation.getAddress().cityCode);
                mLocation.setCountry(bdLocation.getAddress().country);
                mLocation.setCountryCode(bdLocation.getAddress().countryCode);
                mLocation.setDistrict(bdLocation.getAddress().district);
                mLocation.setProvince(bdLocation.getAddress().province);
                mLocation.setStreet(bdLocation.getAddress().street);
                mLocation.setStreetNumber(bdLocation.getAddress().streetNumber);
                mLocation.setLatitude(bdLocation.getLatitude()+"");
                mLocation.setLongitude(bdLocation.getLongitude()+"");
            }
        });
    }

}
