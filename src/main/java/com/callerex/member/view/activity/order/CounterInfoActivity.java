/*
 * Shows a counter screen for paying one order and starts the payment. initView reads the order ids
 * from the launching intent and asks the presenter for details, and setOrderDetail stores the
 * returned order in mOrder and fills the amount, creation time and order number. A tap on the pay
 * button turns a PaymentRequest into JSON with Gson, posts it to ConstantApis.PAY_URL on a
 * background thread, and hands the response text to the package's wxapi.WXPayEntryActivity for a
 * result. onActivityResult passes the reported outcome to showMsg, which reloads the order, opens
 * PaymentResultActivity and finishes this screen.
 */
package com.callerex.member.view.activity.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.taltavel.api.base.Order;
import com.taltavel.api.response.OrderDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.NewOrderInfoAdapter;
import com.callerex.member.presenter.OrderInfoPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.view.IOrderInfoView;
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

@ContentView(R.layout.activity_new_order_counter)
public class CounterInfoActivity extends BaseActivity implements IOrderInfoView {
    private static final String CHANNEL_WECHAT = "WX";//微信
    private static final String CHANNEL_ALIPAY = "ALIPAY";//支付宝
    public static final String URL = ConstantApis.PAY_URL;
    @ViewInject(value = R.id.zfb_radio)
    private RadioButton zfb_radio;
    @ViewInject(value = R.id.wx_radio)
    private RadioButton wx_radio;
    @ViewInject(value = R.id.pay_bt)
    private Button pay_bt;
    /**
     * Order id from intent extra "0", or -1 when the extra is absent; it goes into the payment
     * request and is used to reload the order.
     */
    private Long rid;
    /**
     * Read from intent extra "1" (default -1) and only forwarded to PaymentResultActivity.
     */
    private Long sid;
    @ViewInject(value = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewInject(value = R.id.orderid_tv)
    private TextView orderid_tv;
    @ViewInject(value = R.id.balance_tv)
    private TextView balance_tv;
    @ViewInject(value = R.id.created_tv)
    private TextView created_tv;
    private Order mOrder;
    private String paychannel = CHANNEL_WECHAT;// 支付方式默认设置为微信支付
    private OrderInfoPresenter presenter;
    public CounterInfoActivity() {
        this.presenter = new OrderInfoPresenter(this);
    }
    @Override
    protected void initView() {
        this.rid=getIntent().getLongExtra("0",-1);
        this.sid=getIntent().getLongExtra("1",-1);
        presenter.setData(rid);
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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the two radios leaves paychannel as it was.
                switch (i){
                    case R.id.wx_radio:
                        paychannel=CHANNEL_WECHAT;
                        break;
                    case R.id.zfb_radio:
                        paychannel=CHANNEL_ALIPAY;
                        break;
                }
            }
        });
    }

    @Override
    public void setOrderData(Order order) {

    }
    /**
     * Any button press dismisses the dialog, but only confirm navigates: it finishes the
     * OrderDetailsActivity held in its static field, opens a new one for rid and closes this
     * screen.
     */
    private void exitClick(){
        DialogUtil.showDialog(0, "订单未支付完成，现在退出吗？", Gravity.CENTER, context, null, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm:
                        if (OrderDetailsActivity.activity != null) {
                            OrderDetailsActivity.activity.finish();
                        }
                        goTo(OrderDetailsActivity.class, rid);
                        finish();
                        break;
                }
                dialog.dismiss();
            }
        }, null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key leads to the same confirmation as the title-bar back button.
        if (keyCode == event.KEYCODE_BACK) {
            exitClick();
        }
        return false;
    }
    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setMobile(String phone) {

    }
    @OnClick(value = R.id.pay_bt)
    public void pay_bt(View view){
        // Taps are ignored until setOrderDetail has filled mOrder, because the amount comes from
        // the order balance.
        if (mOrder == null) {
            return;
        }
        // Stays disabled until onResume, so repeated taps cannot start several requests while one
        // is pending.
        pay_bt.setClickable(false);
        System.out.println("paychannel:"+paychannel);
        PaymentTask task=new PaymentTask();
        // paychannel is passed twice, so channel, paycode and pay_channel all carry the same
        // value. The amount is the absolute balance, so a balance of -25.5 is sent as 25.5, and
        // client_ip is empty.
        task.execute(new PaymentRequest(paychannel, Double.valueOf(Math.abs(mOrder.getBalance())), rid, "", paychannel));
    }
    @Override
    public void onResume() {
        super.onResume();
        pay_bt.setClickable(true);
    }
    /**
     * Gson uses these field names as the keys of the JSON body sent to the payment endpoint.
     */
    class PaymentRequest {
        String channel;
        String paycode;
        String pay_channel;
        Double amount;
        Long rid;
        String client_ip;
        public PaymentRequest(String channel, Double amount, Long rid, String client_ip,String pay_channel) {
            this.channel = channel;
            this.paycode = channel;
            this.pay_channel = pay_channel;
            this.amount = amount;
            this.rid = rid;
            this.client_ip = client_ip;
        }
    }
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(PaymentRequest... pr) {
            // Only the first request is used. An I/O failure is caught and turns into a null
            // result, while an HTTP error status still returns its body text.
            PaymentRequest data = pr[0];
            Gson gson = new Gson();
            String json = gson.toJson(data);
            String rspData = null;
            try {
                rspData = postJson(URL, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rspData;
        }

        @Override
        protected void onPostExecute(String data) {
            // A null result means the post failed. showMsg still runs with a title that matches
            // none of the known outcomes.
            if (data == null) {

                CounterInfoActivity.this.showMsg("请求出错", "请检查URL", "URL无法获取charge");
            } else {
                Log.d("charge", data);
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The target activity is looked up by class name under the app's own package. The
                // response is passed through unchanged under the charge extra key.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        }
    }
    private static final int REQUEST_CODE_PAYMENT = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For any other result this screen stays open, and onResume
        // makes the pay button tappable again.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
				/* 处理返回值
				 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                showMsg(result, errorMsg, extraMsg);
            }
        }
    }

    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (title.equals("success")) {
            str = "支付成功";
        } else if (title.equals("fail")) {
            str = "支付失败";
        } else if (title.equals("cancel")) {
            str = "取消支付";
        } else {
            str = "系统异常";
        }
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        // Asks the presenter for the order again. It then opens PaymentResultActivity with "D",
        // the order's rid, sid, the raw outcome title and the absolute balance as text (for
        // example "25.5"), and finishes.
        presenter.setData(rid);
        if(title.equals("success")){
            goTo(PaymentResultActivity.class,"D",mOrder.getRid(),sid,title,""+Math.abs(mOrder.getBalance()));
        }else{
            goTo(PaymentResultActivity.class,"D",mOrder.getRid(),sid,title,""+Math.abs(mOrder.getBalance()));
        }
          finish();
    }

    // charge 需要重新向服务器索取
    private static String postJson(String url, String json) throws IOException {
        // Posts synchronously with a new OkHttpClient and reads the whole body as a string, so it
        // must run off the main thread; doInBackground is its only caller.
        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        String rsp = response.body().string();
        return rsp;
    }

    @Override
    public void closeOrder(String msg) {
        T("订单取消成功");
        // Finishes the existing order list first, then after one second opens OrderActivity with 0
        // and closes this screen.
        if(OrderActivity.instance!=null){
            OrderActivity.instance.finish();
        }
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goTo(OrderActivity.class,0);
                finish();
            }
        },1000);
    }

    @Override
    public void setList(NewOrderInfoAdapter adapter) {

    }

    @Override
    public void setOrderDetail(OrderDetailResponse order) {
        // This is the only place mOrder is assigned.
        mOrder=order.getEntity();
        // Shows the absolute balance, the same value the payment request sends as the amount.
        balance_tv.setText("￥"+CommonUtil.conversionDouble(Math.abs(mOrder.getBalance())));
        created_tv.setText("创建时间："+mOrder.getCreated());
        orderid_tv.setText("订单编号："+mOrder.getRid());
    }
}
