/*
 * Edits one saved delivery address, whose id comes from the intent extra "0". initView asks
 * UpdateAddressPresenter to load that address, and setAddressData fills the three fields and the
 * default radio. The header's right button asks for confirmation and then deletes. The submit
 * button checks the fields and sends an update with the current default flag. Tapping the address
 * field opens MapActivity for a result, whose text replaces the address. finishActivity lets the
 * presenter close the screen.
 */
package com.callerex.member.view.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltavel.api.base.Address;
import com.callerex.member.R;
import com.callerex.member.presenter.UpdateAddressPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.MapActivity;
import com.callerex.member.view.activity.view.IUpdateAddressView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_update_address)
public class UpdateAddressActivity extends BaseActivity implements IUpdateAddressView {
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.name)
    private EditText name_et;
    @ViewInject(R.id.phone)
    private EditText phone_et;
    @ViewInject(R.id.address)
    private EditText address_et;
    @ViewInject(R.id.rg)
    private RadioGroup rg;
    @ViewInject(R.id.isdefault_rb)
    private RadioButton isdefault_rb;
    @ViewInject(R.id.nodefault_rb)
    private RadioButton nodefault_rb;
    @ViewInject(R.id.update_bt)
    private Button update_bt;
    private long id;
    /**
     * Mirrors the radio group. It starts as true, so an address whose default state is never set
     * or changed is sent as default.
     */
    private boolean flag = true;
    private UpdateAddressPresenter presenter = new UpdateAddressPresenter(this);

    @Override
    protected void initView() {
        // A missing extra gives -1, and that value is passed on to find, update and delete without
        // any check.
        id = getIntent().getLongExtra("0", -1);
        presenter.findAddressById(id);
        ViewTransformUtil.layoutParams(update_bt, update_bt.getLayoutParams(), -1, 90);
    }

    @Override
    protected void initListener() {
        setBack();
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {

            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir) {
                case Right:
                    // Only the view with id confirm triggers deletion. Any other clicked view just
                    // dismisses the dialog.
                    DialogUtil.showDialog(0, "是否要删除收货地址", Gravity.CENTER, context, null, new OnClickListener() {

                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                            case R.id.confirm:
                                presenter.delAddress(id);
                                break;
                            }
                            dialog.dismiss();
                        }
                    }, null);
                    break;
                default:
                    break;
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.isdefault_rb:
                    flag = true;
                    break;
                case R.id.nodefault_rb:
                    flag = false;
                    break;
                }
            }
        });
    }

    @OnClick(R.id.update_bt)
    public void updateClick(View v) {
        // The BaseActivity isEmpty check runs over the name, phone and address values. When it
        // reports true, an error message is shown and no update is sent.
        if (isEmpty(getViewValue(name_et), getViewValue(phone_et), getViewValue(address_et))) {
            SimpleHUD.showErrorMessage(context, "请填写完收货信息");
        } else {
            // The presenter takes its arguments in the order name, address, phone, which differs
            // from the order the fields are read in the check above.
            presenter.updatelAddress(id, getViewValue(name_et), getViewValue(address_et), getViewValue(phone_et),
                    flag);
        }
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setAddressData(Address address) {
        name_et.setText(address.getReceiver_name());
        phone_et.setText(address.getReceiver_phone());
        address_et.setText(address.getReceiver_address());
        // "T" checks the default radio and "F" the other one. Checking a radio fires the group
        // listener, which keeps flag in step. Any other value leaves the radios and flag as they
        // were.
        if (address.getIsdefault().equals("T")) {
            isdefault_rb.setChecked(true);
        } else if (address.getIsdefault().equals("F")) {
            nodefault_rb.setChecked(true);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.address)
    public void goMap(View v) {
        Intent intent = new Intent(context, MapActivity.class);
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map pick or any other request code leaves the address field as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picked address arrives under the extra key "addr" and overwrites whatever was
            // typed.
            String addr = data.getStringExtra("addr");
            address_et.setText(addr);
        }
    }
}
