/*
 * Cashier screen for paying a prize order. It shows the balance passed in, lets the user pick a
 * pay channel, and posts the order id and channel as JSON to the payment endpoint on a background
 * task. The returned charge string goes to a payment activity in this app's wxapi package. That
 * activity's result passes through showMsg: on "success" the presenter records the payment, and
 * its paySuccess callback posts true and opens the result screen. Any other outcome opens the
 * result screen with that outcome. Leaving by back key or header first asks for confirmation.
 */
package com.callerex.member.view.activity.Indiana;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltavel.api.ConstantApis;
import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DuobaoOrderRequest;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.IndianaOrderPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.view.IndianaOrderView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 夺宝收银台
 */
@ContentView(R.layout.activity_indiana_counter)
public class IndianaCounterActivity extends BaseActivity implements IndianaOrderView {

    private static final String CHANNEL_ALIPAY = "ALIPAY";
    private static final String CHANNEL_WECHAT = "WX";
    /**
     * Marks the payment activity's result for onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    private IndianaOrderPresenter presenter = new IndianaOrderPresenter(this);

    /**
     * Static because the static postJson reads them. Every instance shares them, and the last
     * initView or radio change wins. initView takes the channel from the checked radio, WX if none.
     */
    private static String paychannel = CHANNEL_WECHAT;
    /**
     * Holds the intent's "0" long extra, or -1 when that extra is missing.
     */
    private static Long rid;
    /**
     * Set by showMsg to the payment outcome; paySuccess later passes it to the result screen.
     */
    private String title;

    public static final String URL = ConstantApis.payDuobao;


    @ViewInject(R.id.zfb_radio)
    private RadioButton zfb_radio;
    @ViewInject(R.id.wx_radio)
    private RadioButton wx_radio;
    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;

    @ViewInject(R.id.orderid_tv)
    private TextView orderid_tv;
    @ViewInject(R.id.created_tv)
    private TextView created_tv;

    @ViewInject(R.id.pay_bt)
    private Button pay_bt;

    @ViewInject(R.id.radioGroup)
    private RadioGroup radioGroup;
    /**
     * Shown as it is in balance_tv, so a missing "1" extra shows the text "null".
     */
    private String surplusprice;

    @Override
    protected void initView() {
        rid = getIntent().getLongExtra("0",-1);
        surplusprice = getIntent().getStringExtra("1");
        balance_tv.setText("" + surplusprice);
        paychannel = zfb_radio.isChecked() ? CHANNEL_ALIPAY : CHANNEL_WECHAT;

    }

    @Override
    protected void initListener() {

        setBack(R.drawable.back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitClick();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wx_radio:
                        paychannel = CHANNEL_WECHAT;
                        break;
                    case R.id.zfb_radio:
                        paychannel = CHANNEL_ALIPAY;
                        break;
                }
            }
        });
    }

    private void exitClick() {
        // The confirm button finishes this screen and also the static
        // OrderDetailsActivity.activity when it is set, so both close together. Any other button
        // only dismisses the dialog.
        DialogUtil.showDialog(0, "订单未支付完成，现在退出吗？", Gravity.CENTER, context, null, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm:
                        if (OrderDetailsActivity.activity != null) {
                            OrderDetailsActivity.activity.finish();
                        }

                        finish();
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog, and this override never calls super.onKeyDown for
        // any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitClick();

        }
        return false;
    }

    @OnClick(R.id.pay_bt)
    public void pay_bt(View v) {
        // Turned off to block a second tap while the request runs; onResume turns it on again
        // after the payment activity returns.
        pay_bt.setClickable(false);
        // The request's data is null; the body actually sent is built inside postJson from the
        // static rid and paychannel.
        new PaymentTask().execute(new PaymentRequest(null));

    }

    @Override
    public void onResume() {
        super.onResume();
        pay_bt.setClickable(true);
    }







    @Override
    public void setPayInfo(OrderGetPayInfoResponse dpr) {

    }

    @Override
    public void setPayDetails(boolean w, boolean s, boolean z) {

    }

    @Override
    public void createOrderSuccess(String varinal) {

    }

    @Override
    public void createOrderFail(String rid, String name) {

    }

    @Override
    public void payFail() {

    }



    @Override
    public void paySuccess(ResponseBase dpr) {

        // Only a successful response acts. It posts Boolean true, which subscribers such as
        // IndianaAddressActivity take as a signal to finish. It then opens the result screen with
        // the saved title and the response's "num" parameter.
        if (dpr.isSuccess()) {
            Boolean isFinish = new Boolean(true);
            EventBus.getDefault().post(isFinish);
            goTo(IndianaPayResultActivity.class, title, dpr.getParams().get("num"));

        }
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Runs the blocking HTTP post off the main thread, then starts the payment activity or reports
     * the error on the main thread.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {
            PaymentRequest paymentRequest = pr[0];
            String data = null;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(paymentRequest);
            try {
                // Any exception, including a network IOException, is printed and leaves data null.
                data = postJson(URL, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // A null result goes through showMsg with a title that is not success, fail or cancel.
            // showMsg therefore opens the result screen with that title and finishes.
            if (data == null) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
            } else {
                Log.d("charge", data);
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The target class name is this app's package plus ".wxapi.WXPayEntryActivity", so
                // that activity must be declared in this package.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                // The charge JSON travels under this fixed extra key, which the payment activity
                // reads.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        }
    }

    class PaymentRequest {
        String data;

        public PaymentRequest(String data) {
            this.data = data;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code is ignored, so backing out of payment leaves this
        // screen open with the pay button on again.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            // Assumes data and its extras are non-null whenever the result code is RESULT_OK.
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            showMsg(result, errorMsg, extraMsg);
        }
    }

    /**
     * Builds a message from the outcome and adds a non-empty msg1 and msg2 on new lines. For
     * example, ("fail", "x", null) gives the fail text followed by "\nx". It also stores the title
     * for paySuccess.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str;
        this.title = title;
        if (title.equals("success")) {
            str = "支付成功";
        } else if (title.equals("fail")) {
            str = "支付失败";
        } else if (title.equals("cancel")) {
            str = "取消支付";
        } else {
            str = "系统异常";
        }
        if (msg1 != null && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (msg2 != null && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        // Success records the payment on the server through the presenter; every other outcome
        // goes straight to the result screen with the title alone.
        if (title.equals("success")) {
            presenter.payOrder(rid, paychannel);
        } else {
            goTo(IndianaPayResultActivity.class, title);
        }
        // Runs in both branches, so paySuccess can arrive after this screen has started finishing.
        finish();
    }


    /**
     * Static, so it reads the shared rid and paychannel and builds the body from them rather than
     * from the json argument. execute blocks the calling thread, which is why only PaymentTask
     * calls it.
     */
    private static String postJson(String url, String json) throws IOException {

        final MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("application/json; charset=utf-8");

        DuobaoOrderRequest dor = new DuobaoOrderRequest();
        // The user id comes from the Member singleton.
        dor.setUser_id_by(Member.getInstance().getUser_id());
        DuobaoOrder duobao = new DuobaoOrder();
        duobao.setRid(rid);
        dor.setEntity(duobao);
        dor.setPay_channel(paychannel);
        Gson gson = new Gson();
        System.out.println(gson.toJson(dor));
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, gson.toJson(dor));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // A new OkHttpClient is created on each call.
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();

        // Returns the body whatever the HTTP status is; only I/O failures throw.
        return response.body().string();
    }


}
