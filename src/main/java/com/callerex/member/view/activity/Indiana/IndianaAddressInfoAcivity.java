/*
 * Collects a receiver name, phone and address for a new delivery address and sends them to the
 * presenter when the header's right button is pressed. On start it asks for a single location fix
 * and fills the address box with the fix's street address, or clears the box. Tapping the box
 * opens a map screen, and that screen's "addr" result replaces the text. A radio group keeps flag
 * in step with whether the address is the default, and it starts as default. The presenter's
 * Success callback closes the screen.
 */
package com.callerex.member.view.activity.Indiana;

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
 * 输入收货地址
 */
@ContentView(R.layout.activity_addressinfo)
public class IndianaAddressInfoAcivity extends BaseActivity implements IAddressInfoView {

    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.address)
    private EditText address;
    @ViewInject(R.id.header)
    private LXHeadView header;


    @ViewInject(R.id.rg)

    private RadioGroup rg;
    /**
     * Built with this view, so the presenter's Success and setInfo callbacks land on this
     * activity.
     */
    private AddressInfoPresenter presenter = new AddressInfoPresenter(this);

    private String province;
    private String city;
    private String district;
    private String area;
    /**
     * True means the address is saved as the default. initView sets it true and checks the
     * matching radio so both start in agreement, and the listener updates it on each change.
     */
    private boolean flag;

    @Override
    protected void initView() {
        // The location callback writes into the address box whenever the fix arrives, which may be
        // after the user has typed or picked a map address.
        getPosition();
        flag=true;
        rg.check(R.id.isdefault_rb);
    }

    @Override
    protected void initListener() {
        setBack();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known radio ids change the flag; any other id keeps its current
                // value.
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
            public void onHeadClick(HeadView.Dir dir, View v) {
                switch(dir){

                    // Only the right header button is handled; other directions do nothing.
                    case Right:
                        // When isEmpty reports any of the three values as empty, an error message
                        // shows and nothing is sent. Otherwise all three values go to addAddress,
                        // together with flag as the default choice.
                        if(isEmpty(getViewValue(name),getViewValue(phone),getViewValue(address))){

                            SimpleHUD.showErrorMessage(context,"请填写完收货信息");
                        }else {

                            presenter.addAddress(getViewValue(name),getViewValue(phone),getViewValue(address),flag);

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

    @Override
    public void Success() {

        // Finishing returns to the address list, whose onResume reloads the addresses and so shows
        // the new one.
        finish();


    }

    @Override
    public void setInfo(String addr) {

    }

    @OnClick(R.id.address)
    public void goMap(View v) {
        Intent intent = new Intent(context, MapActivity.class);
        // Request code 100 ties the map result to the matching case in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A cancelled map pick leaves the current address text unchanged.
                if (resultCode == RESULT_OK) {
                    String addr = data.getStringExtra("addr");
                    address.setText(addr);
                }
                break;
        }
    }

    public void getPosition() {


        LocationUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops the location requests on the first callback, so only one fix is used.
                LocationUtil.stop();
                // Only GPS or network fix types are used for the address; any other location type
                // clears the box.
                if(location.getLocType() == BDLocation.TypeGpsLocation||location.getLocType() == BDLocation.TypeNetWorkLocation){

                    if(location.hasAddr()){

                        address.setText(location.getAddrStr());
                    }else{

                        address.setText("");
                    }
                }else{

                    address.setText("");
                }

            }
        });

    }


}
