/*
 * Lets the user ask to withdraw a typed amount to a chosen payout account. The available amount
 * comes in as the "0" intent extra. It sets the input hint and is the upper limit, and a
 * TextWatcher keeps the typed text in amount form. The page is registered with EventBus from
 * initView until onDestroy. Its subscribers react to an account being picked, deleted or saved by
 * showing it or by asking the presenter for the default account again. Submitting checks the
 * amount and the account, disables the button, and clearLoadPage makes it clickable again.
 */
package com.callerex.member.view.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.UserWithdrawAccnt;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.WithdrawPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IWithdrawView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.EditTextWithDel;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_withdrawals2)
public class WithdrawalsActivity2 extends BaseActivity implements IWithdrawView{

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.amount_et)
    private EditTextWithDel amount_et;
    @ViewInject(R.id.pay_way_iv)
    private ImageView pay_way_iv;
    @ViewInject(R.id.pay_way_tv)
    private TextView pay_way_tv;
    @ViewInject(R.id.pay_account_tv)
    private TextView pay_account_tv;
    @ViewInject(R.id.submit_but)
    private Button submit_but;
    //可提现金额
    private String count;
    //账号实体类
    private UserWithdrawAccnt account;
    private WithdrawPresenter presenter=new WithdrawPresenter(this);
    //判断是否添加了提现账号
    private boolean no_account;
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Starts false so that isFinish only closes the page after the user has chosen to add an
        // account from one of the no-account dialogs.
        no_account=false;
        Intent it=getIntent();
        // count stays a String and is parsed again for the hint and in each submit check; a
        // missing extra makes parseDouble throw here.
        count=it.getStringExtra("0");
        amount_et.setHint("可提现金额:"+ CommonUtil.conversionDouble(Double.parseDouble(count)));
        amount_et.addTextChangedListener(new EditChangedListener());
        presenter.getDefaultWithdrawAccnt();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 选择提现账号结束后获得被选择的提现账号
     * @param item
     */
    @Subscribe
    public void getItem(UserWithdrawAccnt item) {
        showDefault(item);
    }

    /**
     *接受是否删除了默认提现账号
     * @param id
     */
    @Subscribe
    public void getDelItem(Long id) {
        // Only the deletion of the account shown on this page triggers a new request for the
        // default account.
        if (account != null && account.getId().equals(id)) {
            presenter.getDefaultWithdrawAccnt();
        }
    }
    /**
     * 给该页面EventBus中注册一个标记是否保存成功的
     */
    @Subscribe
    public void isFinish(Boolean isSaved) {
        // no_account is set only when the user chose to add an account, so a failed or abandoned
        // save then closes the page, which still has nothing to withdraw to; any successful save
        // reloads the default account.
        if (no_account&&!isSaved){
            finish();
        }else if (isSaved){
            presenter.getDefaultWithdrawAccnt();
        }
    }

    /**
     * 当用户没有默认提现账户时接受的消息(点击提现)
     */
    @Subscribe
    public void noAccount(Message message) {
        DialogUtil.dismissTixianDialog(this);
        // Case 1 closes the page and case 2 sets no_account before opening AddAccountActivity, so
        // isFinish can close the page if that add does not save.
        DialogUtil.showRabbitCustomDialog(this, "当前没有提现账号，是否添加？", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        no_account=true;
                        goTo(AddAccountActivity.class);
                        break;
                }
            }
        });
    }
    @Override
    protected void initListener() {
        setBack();
    }
    @Override
    public void addAccountSuccess() {}

    @Override
    public void showAccounts(List<UserWithdrawAccnt> userWithdrawAccnts) {
        DialogUtil.showTixianDialog(getContext(),userWithdrawAccnts);
    }

    @Override
    public void showDefault(UserWithdrawAccnt userWithdrawAccnt) {
        // A null account shows the same add-account prompt as noAccount instead of filling the
        // views.
        if (userWithdrawAccnt!=null){
            //在界面显示默认的支付账号
            if ("WX".equals(userWithdrawAccnt.getAccnt_type())) {
                pay_way_iv.setBackgroundResource(R.drawable.iconfont_weixinzhifu);
                pay_way_tv.setText("微信账号");
            } else if ("ALIPAY".equals(userWithdrawAccnt.getAccnt_type())) {
                pay_way_iv.setBackgroundResource(R.drawable.iconfont_zhifubao);
                pay_way_tv.setText("支付宝账号");
            }
            // An account type other than WX or ALIPAY keeps the previous icon and label, and only
            // the number changes.
            pay_account_tv.setText(userWithdrawAccnt.getAccnt_no());
            // The stored account is the one submit_but sends and the one getDelItem compares
            // deleted ids against.
            account = userWithdrawAccnt;
        }else{
            DialogUtil.showRabbitCustomDialog(this, "当前没有提现账号，是否添加？", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 1:
                            finish();
                            break;
                        case 2:
                            no_account=true;
                            dialog.dismiss();
                            goTo(AddAccountActivity.class);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void delAccSuccess(Long id, int position) {}

    @Override
    public void withdrawSuccess() {
        ToastUtil.show("提现申请成功，等待审核");
            finish();
    }

    @OnClick(R.id.submit_but)
    public void submit_but(View view){
        // An empty field or a lone "." is rejected before parseDouble runs.
        if (this.getViewValue(amount_et).equals("") || this.getViewValue(amount_et).equals(".")){
            this.T("请输入提现金额");
            return;
        }
        // Example with count "50": "0.5" stops at the below-1 check, "80" stops at the limit check
        // with the formatted 50 in the message, and "20" goes on to the account check.
        Double db= Double.parseDouble(getViewValue(amount_et));
        System.out.println(gson.toJson(Member.getInstance()));
        if( db==0){
            T("请输入提现金额");
        }
        if(db<1){
            T("提现金额必须大于等于1元");
            return;
        }
        if (db>Double.parseDouble(count)){
            T("最大可提现:"+ CommonUtil.conversionDouble(Double.parseDouble(count)));
            return;
        }
        // Without an account nothing is sent; the default is requested again, and the user has to
        // tap once more after it arrives.
        if (account == null) {
            presenter.getDefaultWithdrawAccnt();
            return;
        }
        // Prevents a second submission until clearLoadPage runs; the raw field text is sent, not
        // the parsed number.
        submit_but.setClickable(false);
        presenter.submitWithdrawApply2(account.getId(), getViewValue(amount_et));
    }
    @OnClick(R.id.tzh_ll)
    public void chooseAccount(View v){
        presenter.searchWithdrawAccntsWithUser();
    }
    @Override
    public void clearLoadPage() {
        submit_but.setClickable(true);
    }

    @Override
    public void showErrorPage() {

    }
    /**
     * Selection bounds read in afterTextChanged; editStart - 1 is treated as the position of the
     * character just typed.
     */
    private int editStart;
    private int editEnd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(TAG, "输入文本之前的状态");
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.i(TAG, "输入文字中的状态，count是一次性输入字符数");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "输入文字后的状态 :" + s);
            editStart = amount_et.getSelectionStart();
            editEnd = amount_et.getSelectionEnd();
            // An amount that starts with "." gets "0" before it so it can pass the pattern.
            if( temp.toString().startsWith(".") ){
                temp = "0" + temp;
            }
            // The pattern allows one or more digits, then optionally any single character followed
            // by at most two digits. If temp reads "1.234", it fails, so the character before the
            // cursor is removed and the text is put back with the cursor at the old position.
            if (!Pattern.matches("^[0-9]+(.[0-9]{0,2})?$", temp)&&temp.length() > 0){
                s.delete(editStart-1, editEnd);
                int tempSelection = editStart;
                amount_et.setText(s);
                amount_et.setSelection(tempSelection);
            }
        }
    }
}
