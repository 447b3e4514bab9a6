/*
 * Collects a discounted payment for one shop. initView reads the shop id, name and amounts from
 * intent extras keyed "0" to "4" and displays them, and the radio group chooses the payment
 * channel. The pay button posts a PaymentRequest as JSON to URL on a background PaymentTask. The
 * reply is kept in the shared field data and passed as a charge extra to the package's
 * wxapi.WXPayEntryActivity, which is started for a result. onActivityResult hands that activity's
 * pay_result to showMsg, which reads orderNo from data, opens PaymentResultActivity and finishes.
 */
package com.callerex.member.view.activity.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltavel.api.ConstantApis;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.util.ViewTransformUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_preferentialresult)
public class PreferentialResultActivity extends BaseActivity {
    private static final String CHANNEL_WECHAT = "WX";
    private static final String CHANNEL_ALIPAY = "ALIPAY";
    /**
     * Matched in onActivityResult to recognise the result of the payment activity started in
     * onPostExecute.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    public static final String URL = ConstantApis.PREFERENTIA_PAY_URL;

    @ViewInject(R.id.radioGroup)
    private RadioGroup radioGroup;

    @ViewInject(R.id.shop_tv)
    private TextView shop_tv;

    @ViewInject(R.id.balance_rl)
    private RelativeLayout balance_rl;

    @ViewInject(R.id.created_tv)
    private TextView created_tv;

    @ViewInject(R.id.wx_radio)
    private RadioButton wx_radio;

    @ViewInject(R.id.zfb_radio)
    private RadioButton zfb_radio;

    @ViewInject(R.id.pay_bt)
    private Button pay_bt;



    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;

    private Long sid;
    private String shopname;
    private double actualAmount;
    private String moeny_et;
    private String notparticipate_et;
    /**
     * Written by PaymentTask.doInBackground on a worker thread, and read later by showMsg to
     * extract orderNo.
     */
    private String data; // 服务器返回的charge
    /**
     * Starts as CHANNEL_WECHAT, so a payment made without touching the radio group uses the WX
     * channel.
     */
    private String paychannel = CHANNEL_WECHAT;

    @Override
    protected void initView() {
        // Extras are read by positional keys; a missing key gives 0 for sid and actualAmount and
        // null for the strings.
        sid = getIntent().getLongExtra("0",0L);
        shopname = getIntent().getStringExtra("1");
        actualAmount = getIntent().getDoubleExtra("2", 0);
        notparticipate_et = getIntent().getStringExtra("3");
        moeny_et = getIntent().getStringExtra("4");

        //设置控件的大小
        ViewTransformUtil.layoutParams(balance_rl, balance_rl.getLayoutParams(),
                ViewGroup.LayoutParams.MATCH_PARENT, 150);

        ViewTransformUtil.layoutParams(balance_rl, balance_rl.getLayoutParams(),
                ViewGroup.LayoutParams.MATCH_PARENT, 150);

        shop_tv.setText("收款门店：" + shopname);
        // The creation time shown is the current time from TimeUtil when the screen opens, not a
        // value passed in by the caller.
        created_tv.setText("创建时间：" + TimeUtil.getTimes());

        // Formatted with conversionDouble, the same formatting used for the amount later passed to
        // PaymentResultActivity.
        balance_tv.setText("" + CommonUtil.conversionDouble(actualAmount));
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
            public void onCheckedChanged(RadioGroup arg0, int id) {
                // Only the two known radio ids change paychannel; any other id leaves the previous
                // channel in place.
                switch (id) {
                    case R.id.wx_radio:
                        paychannel = CHANNEL_WECHAT;
                        break;
                    case R.id.zfb_radio:
                        paychannel = CHANNEL_ALIPAY;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 退出点击
     */
    private void exitClick() {
        // The confirm button finishes the activity; any other button only dismisses the dialog and
        // keeps the unpaid order open.
        DialogUtil.showDialog(0, "订单未支付完成，" + "现在退出吗？", Gravity.CENTER, context, null,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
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
        // Back is routed to the same confirmation dialog as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitClick();
        }
        return false;
    }

    @OnClick(R.id.pay_bt)
    public void pay_bt(View view) {
        // Stays disabled until onResume runs again, which happens when the payment activity
        // returns, so repeated taps don't start another task meanwhile.
        pay_bt.setClickable(false);
        // An empty or "." input is treated as zero before parsing, and the value is normalised by
        // conversionDouble and parsed back into a double.
        String notparticipate = CommonUtil.conversionDouble(Double
                .parseDouble(notparticipate_et.equals("") || notparticipate_et.equals(".") ? "0"
                        : notparticipate_et));

        String moeny = CommonUtil.conversionDouble(Double
                .parseDouble(moeny_et.equals("") ? "0" : moeny_et));

        // paychannel fills both the first argument (channel and paycode) and pay_channel. The
        // spent amount becomes discount_fee, the non-participating amount becomes real_point_fee,
        // and the buyer id comes from the Member singleton.
        new PaymentTask().execute(new PaymentRequest(paychannel, Double
                .parseDouble(moeny), Double.parseDouble(notparticipate),
                paychannel, Member.getInstance().getUser_id(), sid));
    }

    /**
     * onActivityResult 获得支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK from the payment request reaches showMsg; any other result leaves this
        // screen as it is.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                showMsg(result, errorMsg, extraMsg);
            }
        }
    }

    /**
     * Maps title to a status text (success, fail, cancel, otherwise a generic error) and appends
     * each non-empty detail line on its own line.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str;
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
        // orderNo stays -1 when data is null or empty; a JSON error, such as a missing orderNo, is
        // only logged.
        Long orderNo = -1L;
        try {
            if(data != null && data.length() > 0) {
                JSONObject js = new JSONObject(data);
                orderNo = js.getLong("orderNo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success forwards the parsed order number; every other outcome, including the
        // request-error title from onPostExecute, forwards 0.
        if (title.equals("success")) {
            goTo(PaymentResultActivity.class, "YH", orderNo, sid, title, ""+CommonUtil.conversionDouble(actualAmount));
        } else {
            goTo(PaymentResultActivity.class, "YH", 0, sid, title, ""+CommonUtil.conversionDouble(actualAmount));
        }

        // The activity always closes after forwarding, so the user doesn't come back to this page.
        finish();
    }

    /**
     * Sends json as a UTF-8 JSON POST with a new OkHttpClient and blocks until the body is read,
     * so it has to run off the main thread, as doInBackground does; network failures surface as
     * IOException.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType type = MediaType
                .parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        // 生成Request对象
        Request request = new Request.Builder().url(url).post(body)
                .build();
        // 生成OkHttpClient对象
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Gson serialises the fields by name, so these names are the JSON keys; channel and paycode
     * always hold the same value.
     */
    class PaymentRequest {
        String channel;
        String paycode;
        String pay_channel;
        Double discount_fee;
        Double real_point_fee;
        Long  user_id_by;
        Long shop_id;

        public  PaymentRequest(String paycode,
                               Double discount_fee,
                               Double real_fee,
                               String pay_channel,
                               Long user_id_by,
                               Long shop_id){
            this.channel = paycode;
            this.paycode = paycode;
            this.pay_channel = pay_channel;
            this.discount_fee = discount_fee;
            this.real_point_fee = real_fee;
            this.user_id_by = user_id_by;
            this.shop_id = shop_id;
        }
    }

    /**
     * Runs postJson on a worker thread and delivers the reply to the main thread in onPostExecute.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(PaymentRequest... pr) {
            PaymentRequest paymentRequest = pr[0];
            // Cleared first so that a failed post leaves data null and onPostExecute takes the
            // error path instead of reusing an earlier charge.
            data = null;
            Gson gson = new Gson();
            String json = gson.toJson(paymentRequest);
            System.out.println("json:" + json);
            try {
                data = postJson(URL, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            if (data == null) {
                // A null reply goes straight to showMsg with an unrecognised title, which maps to
                // the generic error text, forwards order number 0 and finishes.
                PreferentialResultActivity.this.showMsg("请求出错", "请检查URL", "URL无法获取charge");
            } else {
                Log.d("charge", data);
                Intent intent = new Intent();
                String packageName = getPackageName();

                // The target is resolved by class name inside this package at runtime. The raw
                // reply is passed as the charge extra, and the result comes back through
                // onActivityResult with REQUEST_CODE_PAYMENT.
                ComponentName componentName = new ComponentName(packageName, packageName
                        + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);

                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the pay button that pay_bt disabled, including after a failed or cancelled
        // payment returns here.
        pay_bt.setClickable(true);
    }
}
