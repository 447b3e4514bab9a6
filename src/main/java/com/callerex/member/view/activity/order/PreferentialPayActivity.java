/*
 * Works out and starts an in-store discounted payment at one shop. The shop id and name come from
 * intent extras, and the shop's offer is fetched again on every onResume and shown by
 * setPreferential. Each change to the total field, the excluded-amount field or the checkbox calls
 * calculation, which sends both amounts to the presenter. The result comes back through
 * calculateFacepayment, which stores it and shows the payable amount and the saving. The pay
 * button reads that stored result and passes the payment and both raw field texts to
 * PreferentialResultActivity.
 */
package com.callerex.member.view.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopFacepay;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.PreferentialPayPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.IPreferentialView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_preferentialpay)
public class PreferentialPayActivity extends BaseActivity implements IPreferentialView {
    @ViewInject(R.id.header)
    private LXHeadView header;
    private String shopname = "";
    @ViewInject(R.id.desc_iv)
    private ImageView desc_iv;
    @ViewInject(R.id.desc_tv)
    private TextView desc_tv;
    @ViewInject(R.id.notice_tv)
    private TextView notice_tv;
    @ViewInject(R.id.moeny_et)
    private EditText moeny_et;
    @ViewInject(R.id.desc_rl)
    private RelativeLayout desc_rl;
    @ViewInject(R.id.notice_rl)
    private RelativeLayout notice_rl;
    @ViewInject(R.id.notparticipate_et)
    private EditText notparticipate_et;
    @ViewInject(R.id.actual_tv)
    private TextView actual_tv;
    @ViewInject(R.id.notparticipate_cb)
    private CheckBox notparticipate_cb;
    @ViewInject(R.id.notparticipate_rl)
    private RelativeLayout notparticipate_rl;
    private PreferentialPayPresenter presenter = new PreferentialPayPresenter(this);
    @ViewInject(R.id.pay_rl)
    private RelativeLayout pay_rl;
    /**
     * Shop id, defaulting to 1 when intent extra "0" is missing; sent with every offer and payment
     * request.
     */
    private Long sid;
    private String notice = "";
    /**
     * Latest calculation result; stays null until the first calculateFacepayment, and pay_bt uses
     * that null to spot an uncalculated amount.
     */
    private ResponseBase responseBase;
    @ViewInject(R.id.save_tv)
    private TextView save_tv;

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        sid = getIntent().getLongExtra("0", 1L);
        // Shop name from extra "1", later used as the header title and passed on to the result
        // screen.
        shopname = getIntent().getStringExtra("1");
    }

    @Override
    protected void initView() {
        ViewTransformUtil.layoutParams(moeny_et, moeny_et.getLayoutParams(), -1, 90);
        ViewTransformUtil.layoutParams(notparticipate_et, notparticipate_et.getLayoutParams(), -1, 90);
        ViewTransformUtil.layoutParams(pay_rl, pay_rl.getLayoutParams(), -1, 120);
        ViewTransformUtil.layoutParams(desc_rl, desc_rl.getLayoutParams(), -1, 90);
        header.setTitle(shopname);
        moeny_et.requestFocus();
        moeny_et.setCursorVisible(true);
        notparticipate_et.clearFocus();
        moeny_et.addTextChangedListener(new EditChangedListener());
        notparticipate_et.addTextChangedListener(new EditChangedListener2());
        // Checking the box shows the excluded-amount row and unchecking hides it. Both branches
        // empty that field first, so any earlier excluded amount is dropped before recalculating.
        notparticipate_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    VISIBLE(notparticipate_rl);
                    notparticipate_et.setText("");
                    calculation();
                } else {
                    notparticipate_et.setText("");
                    GONE(notparticipate_rl);
                    calculation();
                }
            }
        });
    }


    @Override
    protected void initListener() {
        setBack();
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir) {
                    case Right:
                        DialogUtil.showBoradFragment(
                                context,
                                "优惠说明",
                                "1.优惠买单仅限到店支付\n\n2.其他优惠活动请咨询店家",
                                "我知道了",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.dismissBoardFragment(context);
                                    }
                                });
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
    public void setPreferential(ShopFacepay shopFacepay) {
        notice = shopFacepay.getNotice();
        // Type "ABATEMENT" shows a fixed reduction for each minimum charge reached. Any other type
        // shows the discount times ten as the label, e.g. 0.85 becomes 8.5.
        if (shopFacepay.getType().equals("ABATEMENT")) {
            ViewTransformUtil.layoutImageView(desc_iv, desc_iv.getLayoutParams(), R.drawable.yhmd_j, true, 38, 38);
            desc_tv.setText("每满" + shopFacepay.getMinimum_charge() + "减" + shopFacepay.getFix());
        } else {
            ViewTransformUtil.layoutImageView(desc_iv, desc_iv.getLayoutParams(), R.drawable.yhmd_z, true, 38, 38);
            desc_tv.setText("满" + shopFacepay.getMinimum_charge() + "打" + shopFacepay.getDiscount().doubleValue() * 10 + "折");
        }
        // A null notice hides the notice row instead of showing it empty.
        if (shopFacepay.getNotice() == null) {
            GONE(notice_rl);
        } else {
            notice_tv.setText(shopFacepay.getNotice());
            VISIBLE(notice_rl);
        }
        // Sets the text again with "" for a null notice, so the view never holds "null".
        notice_tv.setText(shopFacepay.getNotice() == null ? "" : shopFacepay.getNotice());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched in onResume rather than once, so the offer is reloaded each time the screen
        // comes back to the front.
        presenter.getPreferential(sid);
    }

    public void calculation() {
        double notparticipate = 0;
        double moeny = 0;
        // An empty field or a lone "." counts as 0. Example: total "12.5" with excluded "" sends
        // (12.5, 0) together with the shop id and the member's user id.
        if (!getViewValue(notparticipate_et).equals("") && !getViewValue(notparticipate_et).equals(".")) {
            notparticipate = Double.parseDouble(getViewValue(notparticipate_et));
        }
        if (!getViewValue(moeny_et).equals("") && !getViewValue(moeny_et).equals(".")) {
            moeny = Double.parseDouble(getViewValue(moeny_et));
        }
        presenter.calculateFacepayment(moeny, notparticipate, sid, Member.getInstance().getUser_id());
    }

    @Override
    public void calculateFacepayment(ResponseBase responseBase) {
        this.responseBase = responseBase;
        actual_tv.setText("￥" + responseBase.getParams().get("payment"));
        // The saving is the typed total minus the returned payment, rounded half up to two
        // decimals. Example: 100 - 85.55 = 14.450000000000003 as a double, which is shown as
        // 14.45. When the total is empty or just "." or the payment is empty, the saving text is
        // cleared.
        if (moeny_et.getText().toString().length() > 0 && !moeny_et.getText().toString().equals(".") && responseBase.getParams().get("payment").length() > 0) {
            double dif = Double.parseDouble(moeny_et.getText().toString()) - Double.parseDouble(responseBase.getParams().get("payment"));
            BigDecimal b = new BigDecimal(dif);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            save_tv.setText("节约了:" + f1 + "元");
        } else {
            save_tv.setText("");
        }
    }

    @OnClick(R.id.pay_bt)
    public void pay_bt(View v) {
        // No result yet, or a payment of zero or below, gives the same prompt; only a positive
        // payment goes on to the result screen.
        if (responseBase == null) {
            T("请输入正确的消费金额");
        } else if (Double.parseDouble(responseBase.getParams().get("payment")) > 0) {
            doCounterInfo();
        } else {
            T("请输入正确的消费金额");
        }
    }

    @Override
    public void doCounterInfo() {
        // Extras in order: shop id, shop name, payment as a double, then the raw excluded-amount
        // and total texts as typed.
        goTo(PreferentialResultActivity.class, sid, shopname, Double.parseDouble(responseBase.getParams().get("payment")), getViewValue(notparticipate_et), getViewValue(moeny_et));
    }


    /**
     * Watches the total field: caps it at charMaxNum characters, allows at most two decimals, and
     * recalculates after every change.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;// 定义变量temp监听文本的输入框
        private int editStart;// 定义变量editStart监听文本的输入框开始
        private final int charMaxNum = 10;// 定义最大输入的数字
        private int editEnd;// 定义变量editEnd监听文本的输入框结束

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
            editStart = moeny_et.getSelectionStart();
            editEnd = moeny_et.getSelectionEnd();
            // When the text is longer than 10 characters, shows a toast and deletes the character
            // just before the cursor. Calling setText then runs this watcher again on the
            // shortened text before the cursor is put back.
            if (temp.length() > charMaxNum) {
                Toast.makeText(getApplicationContext(), "金额输入过大！", Toast.LENGTH_LONG).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                moeny_et.setText(s);
                moeny_et.setSelection(tempSelection);
            }
            // An amount that starts with "." is checked with "0" before it so it passes the pattern
            // below, while the field itself keeps what was typed.
            if (temp.toString().startsWith(".")) {
                temp = "0" + temp;
            }
            // Drop the last typed character if the amount has more than two decimals
            if (Pattern.matches("^[0-9]+(.[0-9]{0,2})?$", temp) || temp.length() <= 0) {
            } else {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                moeny_et.setText(s);
                moeny_et.setSelection(tempSelection);
            }
            // Runs after every change, including the text restored above, so the payable amount
            // follows the field.
            calculation();
        }
    }


    /**
     * Same 10-character cap for the excluded-amount field, but without the decimal-place check, so
     * any number of decimals stays until the presenter receives it.
     */
    class EditChangedListener2 implements TextWatcher {
        private CharSequence temp;// 定义变量temp监听文本的输入框
        private int editStart;// 定义变量editStart监听文本的输入框开始
        private int editEnd;// 定义变量editEnd监听文本的输入框结束
        private final int charMaxNum = 10;// 定义最大输入的数字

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
            editStart = notparticipate_et.getSelectionStart();
            editEnd = notparticipate_et.getSelectionEnd();
            if (temp.length() > charMaxNum) {
                Toast.makeText(getApplicationContext(), "金额输入过大！", Toast.LENGTH_LONG).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                notparticipate_et.setText(s);
                notparticipate_et.setSelection(tempSelection);
            }
            // Recalculates so the amount excluded from the discount is applied at once.
            calculation();
        }
    }
}
