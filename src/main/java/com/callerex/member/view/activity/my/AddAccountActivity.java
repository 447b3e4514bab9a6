/*
 * Lets the user enter a new withdrawal account or edit an existing one, and passes the filled
 * UserWithdrawAccnt to WithdrawPresenter.modifyAccount. Edit mode comes from a sticky EventBus
 * event: if a UserWithdrawAccnt was posted sticky before this screen registers in initView,
 * getItem fills the form, stores its id and sets isEditing. When the screen closes by the back
 * arrow, by the back key, or after a successful save, it posts the Boolean isSaved so the caller
 * can tell whether to reload. The IWithdrawView callbacks other than addAccountSuccess are left
 * empty here.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.taltavel.api.base.UserWithdrawAccnt;
import com.callerex.member.R;
import com.callerex.member.presenter.WithdrawPresenter;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IWithdrawView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加结算账号界面
 */
@ContentView(R.layout.activity_add_account)
public class AddAccountActivity extends BaseActivity implements IWithdrawView {
    @ViewInject(R.id.name_et)
    private EditText name_et;

    @ViewInject(R.id.ident_et)
    private EditText ident_et;

    @ViewInject(R.id.default_cb)
    private CheckBox default_cb;

    @ViewInject(R.id.mobile_et)
    private EditText mobile_et;

    @ViewInject(R.id.wx_rb)
    private RadioButton wx_rb;

    @ViewInject(R.id.alipay_rb)
    private RadioButton alipay_rb;

    @ViewInject(R.id.account_et)
    private EditText account_et;

    /**
     * The presenter is built at field initialisation with this view, before initView runs.
     */
    private WithdrawPresenter presenter = new WithdrawPresenter(this);
    /**
     * Stays false unless getItem received an account; it decides whether the saved account carries
     * an id.
     */
    boolean isEditing = false;
    Long id;

    String name;
    String ident;
    String mobile;
    String account_type;
    String account_no;
    String isDefault;

    /**
     * Boxed flag posted as an EventBus event on exit; it is false until addAccountSuccess sets it.
     */
    Boolean isSaved;

    @Override
    protected void initView() {
        // Registering delivers any pending sticky UserWithdrawAccnt to getItem at once, so edit
        // data is in place as soon as the view is set up.
        EventBus.getDefault().register(this);
        isSaved = false;
    }

    @Override
    protected void initListener() {
        setBack(R.drawable.back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the current isSaved, which is false unless a save succeeded, before
                // closing.
                EventBus.getDefault().post(isSaved);
                finish();
            }
        });
    }

    @Subscribe(sticky = true)
    public void getItem(UserWithdrawAccnt item) {
        name_et.setText(item.getName());
        ident_et.setText(item.getIdent());
        mobile_et.setText(item.getMobile());
        // Only the exact values WX and ALIPAY check a radio button; any other type leaves both
        // unchecked. The default box is only ever checked here, never cleared.
        if ("WX".equals(item.getAccnt_type())) {
            wx_rb.setChecked(true);
        } else if ("ALIPAY".equals(item.getAccnt_type())) {
            alipay_rb.setChecked(true);
        }
        account_et.setText(item.getAccnt_no());
        if ("T".equals(item.getIsdefault())) {
            default_cb.setChecked(true);
        }
        id = item.getId();
        isEditing = true;
        // Removing the sticky event stops a later "add" visit from receiving the same account
        // again and opening in edit mode.
        EventBus.getDefault().removeStickyEvent(UserWithdrawAccnt.class);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showAccounts(List<UserWithdrawAccnt> entities) {

    }

    @OnClick(R.id.save)
    public void addAccount(View v) {
        name = getViewValue(name_et);
        ident = getViewValue(ident_et);
        mobile = getViewValue(mobile_et);
        // If neither radio is checked, account_type keeps its previous value, which is null until
        // a radio has been checked.
        if (wx_rb.isChecked()) {
            account_type = "WX";
        } else if (alipay_rb.isChecked()) {
            account_type = "ALIPAY";
        }
        account_no = getViewValue(account_et);
        if (default_cb.isChecked()) {
            isDefault = "T";
        } else {
            isDefault = "F";
        }
        // The identity number is the one field not required; isDefault is always either T or F at
        // this point.
        if (!isEmpty(name) && !isEmpty(mobile) && !isEmpty(account_type) && !isEmpty(account_no)) {
            UserWithdrawAccnt account = new UserWithdrawAccnt();
            account.setName(name);
            account.setIdent(ident);
            account.setMobile(mobile);
            account.setAccnt_type(account_type);
            account.setAccnt_no(account_no);
            account.setIsdefault(isDefault);
            // Add and edit both go through modifyAccount and differ only in whether the id is set;
            // for example, an account loaded through getItem keeps its id here.
            if (isEditing) {
                account.setId(id);
            }
            presenter.modifyAccount(account);
        } else {
            ToastUtil.show("请确认填写完整");
        }
    }

    @Override
    public void delAccSuccess(Long id, int position) {

    }

    @Override
    public void showDefault(UserWithdrawAccnt entity) {

    }

    @Override
    public void addAccountSuccess() {
        ToastUtil.show("提交成功");
        // Setting the flag before posting makes the caller receive true.
        isSaved = true;
        EventBus.getDefault().post(isSaved);
        finish();
    }

    @Override
    public void withdrawSuccess() {

    }

    @Override
    public void onBackPressed() {
        // The back key posts the same flag as the back arrow, so both exits report the same
        // result.
        EventBus.getDefault().post(isSaved);
        super.onBackPressed();
    }
}
