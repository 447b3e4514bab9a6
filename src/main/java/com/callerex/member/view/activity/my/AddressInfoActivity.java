/*
 * Form for adding a delivery address: name, phone, address text and whether it is the default. The
 * address field is prefilled from a one-shot Baidu location request started in initView. It can
 * also be replaced by an address picked on MapActivity, which returns through onActivityResult
 * under request code 100. The header's right button checks the three text fields and passes them,
 * with the default flag, to AddressInfoPresenter, whose Success callback closes the screen.
 */
package com.callerex.member.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.callerex.member.R;
import com.callerex.member.presenter.AddressInfoPresenter;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.view.activity.MapActivity;
import com.callerex.member.view.activity.view.IAddressInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加收货地址
 */
@ContentView(R.layout.activity_addressinfo)
public class AddressInfoActivity extends BaseActivity implements IAddressInfoView {

    @ViewInject(R.id.name)
    private EditText name;

    @ViewInject(R.id.phone)
    private EditText phone;

    @ViewInject(R.id.rg)
    private RadioGroup rg;//是否为默认
    @ViewInject(R.id.header)
    private LXHeadView header;//保存

    @ViewInject(R.id.address)
    private EditText address;//地址

    private String province;
    private String city;
    private String area;
    private String district;

    /**
     * Mirrors the radio group: true only while the default button is checked; it starts false, so
     * a new address is not the default unless the user picks it.
     */
    private boolean flag = false;
    private AddressInfoPresenter presenter = new AddressInfoPresenter(this);

    @Override
    protected void initView() {
        getPosition();
    }

    @Override
    protected void initListener() {
        setBack();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than these two radio buttons leave the flag unchanged.
                switch (checkedId) {
                    case R.id.nodefault_rb:
                        flag = false;
                        break;
                    case R.id.isdefault_rb:
                        flag = true;
                        break;
                }
            }
        });
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                // Only the right-hand header button is handled here; other header clicks do
                // nothing in this listener.
                switch (dir) {
                    case Right:
                        // All three values go to the base class isEmpty at once; when it reports
                        // empty, an error HUD is shown and nothing is sent.
                        if(AddressInfoActivity.this.isEmpty(AddressInfoActivity.this.getViewValue(name),AddressInfoActivity.this.getViewValue(phone),AddressInfoActivity.this.getViewValue(address))){
                            SimpleHUD.showErrorMessage(AddressInfoActivity.this.context, "请填写完收货信息");
                        }else {
                            presenter.addAddress(AddressInfoActivity.this.getViewValue(name),AddressInfoActivity.this.getViewValue(phone),AddressInfoActivity.this.getViewValue(address),flag);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    public void setInfo(String msg) {

    }


    @Override
    public void Success() {
        // Called once the presenter reports the address was added, so the list screen reloads it
        // in its onResume.
        finish();
    }


    @OnClick(R.id.iv_map)
    public void goMap(View v) {
        Intent intent = new Intent(context, MapActivity.class);
        // Request code 100 must match the check in onActivityResult, or the picked address is
        // ignored.
        startActivityForResult(intent, 100);

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than RESULT_OK, leave the address field
        // untouched; data is only read on success.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                String addr = data.getStringExtra("addr");
                address.setText(addr);
            }
        }

    }


    /**
     * 获取用户当前位置信息
     */
    public void getPosition() {
        // The listener stops location updates on its first callback, so only one fix is ever used.
        LocationUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LocationUtil.stop();
                int errType = bdLocation.getLocType();
                // Only GPS or network fixes count; any other location type, or a fix without an
                // address, clears the field. Either way the field is overwritten, including any
                // text typed before the callback arrived.
                if (errType == BDLocation.TypeGpsLocation
                        || errType == BDLocation.TypeNetWorkLocation) {
                    //定位成功
                    if (bdLocation.hasAddr()) {
                        address.setText(bdLocation.getAddrStr());//取出address
                    }else {
                        address.setText("");
                    }
                } else {
                    address.setText("");

                }

            }
        });
    }

}
