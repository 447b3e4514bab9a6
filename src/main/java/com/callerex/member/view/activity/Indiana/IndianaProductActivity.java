/*
 * Shows a product page for a draw, hosting IndianaUpFragment above two action buttons whose
 * behaviour depends on EventBus events. Three subscribers fill shared state. A MessageEvent sets
 * the prize state and record id and may reveal prize_btn. A DuobaoOrder is kept for the address
 * screen. An Integer remaining count gates and relabels the buy button. The buy button opens a
 * bottom popup where the user picks a count, which is checked against 9999 and against the
 * remaining count before IndianaNewOrderActivity is started.
 */
package com.callerex.member.view.activity.Indiana;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.taltavel.api.base.DuobaoOrder;
import com.callerex.member.R;
import com.callerex.member.bean.MessageEvent;
import com.callerex.member.common.Member;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.IndianaUpFragment;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_indiana_product)
public class IndianaProductActivity extends BaseActivity {
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.buy_ll)
    private RelativeLayout buy_ll;
    @ViewInject(R.id.buy_but)
    private Button buy_but;
    @ViewInject(R.id.prize_btn)
    public Button prize_btn;

    /**
     * Kept in a field because the popup's buy handler reads indianaUpFragment.response to pass the
     * product entity on to the order screen.
     */
    private IndianaUpFragment indianaUpFragment;
    private PopupWindow indianaPopWindow;
    private View powView;
    /**
     * Order from the last DuobaoOrder event; it is re-posted as a sticky event when the user goes
     * to claim a prize.
     */
    private DuobaoOrder order;
    /**
     * Remaining count from the last Integer event. It stays null until one arrives, and while null
     * the buy button does nothing.
     */
    private Integer needTimes;
    /**
     * Status code from the last MessageEvent. "W" versus "C" or "O" decides prize_btn's label and
     * where it leads.
     */
    private String state;
    /**
     * Record id from the same MessageEvent, handed to the detail screen for "C" and "O" states.
     */
    private Long rid;

    @Override
    protected void initView() {
        // Registration must happen before any MessageEvent, DuobaoOrder or Integer is posted,
        // because non-sticky events posted earlier are not delivered to this activity.
        EventBus.getDefault().register(this);

        ViewTransformUtil.layoutParams(header, header.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, 90);
        ViewTransformUtil.layoutParams(buy_ll, buy_ll.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, 106);
        ViewTransformUtil.layoutParams(buy_but, buy_but.getLayoutParams(), 310, 70);
        ViewTransformUtil.layoutParams(prize_btn, prize_btn.getLayoutParams(), 310, 70);

        indianaUpFragment = new IndianaUpFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.first, indianaUpFragment)
                .commit();
    }

    @Override
    protected void initListener() {
        setBack();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from keeping and calling into the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initButton(MessageEvent event) {
        state = event.message;
        rid = event.rid;
        // Only "W", "C" and "O" reveal prize_btn. Any other state leaves its text and visibility
        // as they were.
        if (state.equals("W")) {
            prize_btn.setText("领奖去");
            VISIBLE(prize_btn);
        } else if (state.equals("C") || state.equals("O")) {
            prize_btn.setText("兑奖详情");
            VISIBLE(prize_btn);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrder(DuobaoOrder order) {
        this.order = order;
    }

    @Subscribe
    public void getNeedTimes(Integer needtimes) {
        this.needTimes = needtimes;
        // A zero count relabels the buy button. buy_but then sends the user to the main activity
        // instead of opening the quantity popup.
        if (needtimes == 0) {
            buy_but.setText("继续夺宝");
        }
    }

    /**
     * A logged-out user goes to login, zero remaining goes to the main activity, and otherwise, once
     * the remaining count has been posted, the quantity dialog opens.
     */
    @OnClick(R.id.buy_but)
    private void buy_but(View v) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (needTimes != null && needTimes == 0) {
            UtilActivity.toMainActivity();
        } else if (needTimes != null) {
            openDialog(v);
        }
    }

    @OnClick(R.id.prize_btn)
    public void prize_btn(View view) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (state.equals("W")) {
            // Posted sticky so that IndianaAddressActivity can still receive the order after it
            // starts and subscribes.
            EventBus.getDefault().postSticky(order);
            goTo(IndianaAddressActivity.class);
        } else if (state.equals("C") || state.equals("O")) {
            // Passes the rid from the last MessageEvent. IndiannaGetDetailActivity reads its id
            // from the intent extra keyed "0".
            goTo(IndiannaGetDetailActivity.class, rid);
        }
    }

    /**
     * Builds a new popup and inflates a new view on every call. It wires the quantity controls to
     * nums_et, dims the activity window and shows the popup at the bottom of the clicked view's
     * window.
     */
    public void openDialog(View v) {
        indianaPopWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        powView = inflater.inflate(R.layout.dialog_indiana_buy, null);

        LinearLayout dialog_buy_ll = (LinearLayout) powView.findViewById(R.id.dialog_buy_ll);
        Button dialog_buy_but = (Button) powView.findViewById(R.id.dialog_buy_but);
        LinearLayout dialog_nums_ll = (LinearLayout) powView.findViewById(R.id.dialog_nums_ll);
        LinearLayout dialog_desc_ll = (LinearLayout) powView.findViewById(R.id.dialog_desc_ll);
        RelativeLayout layout = (RelativeLayout) powView.findViewById(R.id.dialog_actionsub_rl);
        final EditText nums_et = (EditText) powView.findViewById(R.id.nums_et);
        Button reduce_but = (Button) powView.findViewById(R.id.reduce_but);
        Button add_but = (Button) powView.findViewById(R.id.add_but);
        Button dialog_but1 = (Button) powView.findViewById(R.id.dialog_but1);
        Button dialog_but2 = (Button) powView.findViewById(R.id.dialog_but2);
        Button dialog_but3 = (Button) powView.findViewById(R.id.dialog_but3);

        // Places the cursor after any preset text in the field, so typing appends to it.
        nums_et.setSelection(getViewValue(nums_et).length());

        // The three preset buttons replace the count outright with 5, 10 or 20. None of them is
        // checked against needTimes until the buy button is pressed.
        dialog_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("5");
            }
        });

        dialog_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("10");
            }
        });

        reduce_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input counts as 0, and any value at or below 2 becomes 1. So 5 gives 4, 2
                // gives 1, and an empty field gives 1.
                int value = isEmpty(getViewValue(nums_et)) ? 0 : Integer.parseInt(getViewValue(nums_et));
                if (value <= 2) {
                    nums_et.setText("1");
                } else {
                    nums_et.setText(value - 1 + "");
                }
            }
        });

        add_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input counts as 0, so the first tap gives 1. At exactly 9999 an error
                // message is shown instead of writing 10000.
                int value = isEmpty(getViewValue(nums_et)) ? 0 : Integer.parseInt(getViewValue(nums_et));
                if (value == 9999) {
                    SimpleHUD.showErrorMessage(getContext(), "购买次数不能超过9999次");
                } else {
                    nums_et.setText(value + 1 + "");
                }
            }
        });

        dialog_but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("20");
            }
        });

        dialog_buy_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and "0" are rejected first. Next, a count over 9999 and then a count
                // over needTimes each show an error. Only a count within both limits starts the
                // order screen with the fragment's entity. For example, with needTimes 20, a count
                // of 15 goes through and 25 is refused.
                if (!isEmpty(getViewValue(nums_et)) && !getViewValue(nums_et).equals("0")) {
                    if (Integer.parseInt(getViewValue(nums_et)) > 9999) {
                        SimpleHUD.showErrorMessage(getContext(), "购买次数不能超过9999次");
                    } else if (Integer.parseInt(getViewValue(nums_et)) > needTimes) {
                        SimpleHUD.showErrorMessage(getContext(), "购买的数量超出剩余数量");
                    } else {
                        goTo(IndianaNewOrderActivity.class, indianaUpFragment.response.getEntity(),
                                Integer.parseInt(getViewValue(nums_et)));
                        // Dismissing triggers the listener set below, which undoes the dimming.
                        indianaPopWindow.dismiss();
                    }
                } else {
                    SimpleHUD.showErrorMessage(getContext(), "请输入你要参加的夺宝次数");
                }
            }
        });

        ViewTransformUtil.layoutParams(dialog_buy_ll, dialog_buy_ll.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, 110);
        ViewTransformUtil.layoutParams(dialog_desc_ll, dialog_desc_ll.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, 110);
        ViewTransformUtil.layoutParams(dialog_nums_ll, dialog_nums_ll.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewTransformUtil.layoutParams(dialog_buy_but, dialog_buy_but.getLayoutParams(), 240, 70);

        // Dim the activity while the popup is shown
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.3f;
        this.getWindow().setAttributes(lp);

        // The dismiss listener writes alpha 1 back through the same lp object, so every way of
        // closing the popup restores the window.
        indianaPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                IndianaProductActivity.this.getWindow().setAttributes(lp);
            }
        });
        indianaPopWindow.setContentView(powView);
        indianaPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        indianaPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable lets nums_et take keyboard input. The ADJUST_RESIZE mode set below resizes the
        // layout so the keyboard does not cover the popup.
        indianaPopWindow.setFocusable(true);
        indianaPopWindow.setAnimationStyle(R.style.AnimBottom);
        indianaPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        indianaPopWindow.setBackgroundDrawable(dw);
        indianaPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
