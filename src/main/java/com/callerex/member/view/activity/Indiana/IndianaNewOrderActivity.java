/*
 * Runs the checkout for buying a number of entries in a product draw: the user can take two
 * balance-based payment items off the price, sees the amount still to pay, and submits the order
 * through the presenter. initView reads the product and entry count from the intent and asks the
 * presenter for pay info. setPayInfo stores that reply in ogr, fixes totalPrice and caps the
 * ad-balance deduction; after that, the two checkbox listeners recompute the payable amount and
 * build or clear hwcpayDetail and hwcadpayDetail. submit_but gathers those two items into
 * payDetail for the order request. The presenter answers through createOrderSuccess or
 * createOrderFail, and any true Boolean posted on EventBus closes the screen.
 */
package com.callerex.member.view.activity.Indiana;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrderPaydetail;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.callerex.member.R;
import com.callerex.member.presenter.IndianaOrderPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.IndianaOrderView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_indiana_new_order)
public class IndianaNewOrderActivity extends BaseActivity implements IndianaOrderView{

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.product_info)
    private RelativeLayout product_info;
    @ViewInject(R.id.product_iv)
    private ImageView product_iv;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.values_tv)
    private TextView values_tv;
    @ViewInject(R.id.num_tv)
    private TextView num_tv;
    @ViewInject(R.id.pay_checkbox)
    private CheckBox pay_checkbox;
    @ViewInject(R.id.pay_balance)
    private TextView pay_balance;
    @ViewInject(R.id.adpay_balance)
    private TextView adpay_balance;
    @ViewInject(R.id.adpay_checkbox)
    private CheckBox adpay_checkbox;
    @ViewInject(R.id.hwcadpay_rl)
    private RelativeLayout hwcadpay_rl;
    @ViewInject(R.id.hwcadpay_available_tv)
    private TextView hwcadpay_available_tv;
    @ViewInject(R.id.surplus_tv)
    private TextView surplus_tv;
    @ViewInject(R.id.agreement_tv)
    private TextView agreement_tv;
    @ViewInject(R.id.checkBox)
    private CheckBox checkBox;
    @ViewInject(R.id.hwcpay_rl)
    private RelativeLayout hwcpay_rl;

    /**
     * Built with this activity as its view, so the presenter's pay-info and order results come
     * back through the interface methods below.
     */
    private IndianaOrderPresenter presenter = new IndianaOrderPresenter(this);
    List<DuobaoOrderPaydetail> payDetail = null; //支付时使用的支付项列表
    private DuobaoProduct product;
    private int nums;
    private OrderGetPayInfoResponse ogr;

    /**
     * Each detail is non-null only while its checkbox is checked, and only its paycode is set;
     * submit_but adds whichever are non-null.
     */
    private DuobaoOrderPaydetail hwcadpayDetail = null;
    private DuobaoOrderPaydetail hwcpayDetail = null;

    /**
     * Ad-balance amount that may offset the price, 0 until setPayInfo sets it.
     */
    double hwcadpay_available;



    @Override
    protected void initView() {

        // Needed so isFinish receives posted Booleans; onDestroy unregisters before the activity
        // goes away.
        EventBus.getDefault().register(this);

        // The caller must put the product under key "0"; nums falls back to 0 when key "1" is
        // missing.
        product = (DuobaoProduct) getIntent().getSerializableExtra("0");
        nums = getIntent().getIntExtra("1",0);

        ViewTransformUtil.layoutParams(header, header.getLayoutParams(), -1, 90);
        ViewTransformUtil.layoutParams(product_info, product_info.getLayoutParams(), -1, 220);
        ViewTransformUtil.layoutParams(product_iv, product_iv.getLayoutParams(), 160, 160);

        title_tv.setText(product.getTitle());
        num_tv.setText(Html.fromHtml("参与 <font color='red'>"+nums+"</font> 人次"));
        // The shown price is every_price × nums, e.g. 2.5 × 4 = 10.0, formatted by
        // conversionDouble.
        values_tv.setText("￥" + CommonUtil.conversionDouble(product.getEvery_price() * nums));
        bitmapUtils.display(product_iv, product.getPic_path());

        // Asynchronous: the reply lands in setPayInfo, and until then ogr is null and totalPrice
        // is 0.
        presenter.getPayInfoWithDuobao(product.getPid(), product.getPeriods(), nums);

        agreement_tv.setText("请确定您已阅读并同意《");
        agreement_tv.append(Html.fromHtml("<u>惠夺宝用户服务协议</u>"));
        agreement_tv.append("》");


    }

    @Subscribe
    public void isFinish(Boolean isFinish){
        // Every Boolean posted on the bus reaches this handler, but only true closes the screen.
        if (isFinish){
            finish();
        }
    }

    @Override
    protected void initListener() {
        setBack();
        pay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){ // 被选中
                    // Without pay info there is no balance to apply, so the box unchecks itself;
                    // that re-enters this listener on the unchecked branch, which clears
                    // hwcpayDetail.
                    if (ogr == null){ // 支付信息尚未返回
                        buttonView.setChecked(false);
                        return;
                    }

                    if (adpay_checkbox.isChecked()){ //广告币抵现被选
                        // The whole available balance is passed; calculation clamps the result at
                        // 0, so a balance larger than the price shows ￥0.00.
                        calculation(hwcadpay_available, ogr.getHwcpay().getAvailable_balance());
                    }else{
                        calculation(0, ogr.getHwcpay().getAvailable_balance());
                    }

                    hwcpayDetail = new DuobaoOrderPaydetail();
                    hwcpayDetail.setPaycode("HWCPAY");
                }else { //未被选中
                    if (adpay_checkbox.isChecked()){
                        calculation(hwcadpay_available, 0);
                    }else {
                        calculation(0, 0);
                    }

                    hwcpayDetail = null;

                }
            }
        });

        // Mirrors the balance listener with the roles swapped. pay_checkbox can only stay checked
        // once ogr is set, so reading ogr in the branches where it is checked is covered by the
        // guard above.
        adpay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (pay_checkbox.isChecked()){
                        calculation(hwcadpay_available, ogr.getHwcpay().getAvailable_balance());
                    }else{
                        calculation(hwcadpay_available, 0);
                    }

                    hwcadpayDetail = new DuobaoOrderPaydetail();
                    hwcadpayDetail.setPaycode("HWCADPAY");
                }else {
                    hwcadpayDetail = null;
                    if (pay_checkbox.isChecked()){
                        calculation(0, ogr.getHwcpay().getAvailable_balance());
                    }else {
                        calculation(0, 0);
                    }
                }

            }
        });

    }

    @Override
    public void setPayInfo(OrderGetPayInfoResponse dpr) {
        ogr = dpr;
        // The ad-balance row is shown only for a positive rate; with rate 0 the row keeps its
        // layout visibility and its deduction stays 0.
        if (dpr.getAdpay_rate() > 0){
            VISIBLE(hwcadpay_rl);
            adpay_balance.setText(dpr.getHwcpay().getAd_balance() + "");
        }
        DecimalFormat df=new DecimalFormat("0.00");
        pay_balance.setText(df.format(dpr.getHwcpay().getAvailable_balance()) + "");

        // totalPrice is first set here, so any calculation call before the pay info arrives
        // computes from 0.
        totalPrice = nums * product.getEvery_price();
        //惠码币可抵现金额
        hwcadpay_available = Double.parseDouble(CommonUtil.conversionDouble(totalPrice * dpr.getAdpay_rate()));
        // The deduction is totalPrice × adpay_rate, capped at the ad balance, e.g. 10.00 × 0.3 =
        // 3.00, but with an ad balance of 2 it becomes 2.
        if (hwcadpay_available >= dpr.getHwcpay().getAd_balance()){
            hwcadpay_available = dpr.getHwcpay().getAd_balance();
        }


        SpannableString spannableString1 = new SpannableString(CommonUtil.conversionDouble(hwcadpay_available));  //金额
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        hwcadpay_available_tv.setText("(可使用:");
        hwcadpay_available_tv.append(spannableString1);
        hwcadpay_available_tv.append(")");

        // Shows the full price with no deductions, because both checkboxes start unchecked.
        calculation(0, 0);


    }

    double totalPrice;

    /**
     * Only changes the display: the payable amount is totalPrice minus both deductions, floored at
     * 0, e.g. 10 − 2 − 5 = 3, while 10 − 2 − 20 gives 0. payDetail is untouched.
     */
    public void calculation(double hwcadpay, double hwcpay){
        double pay = totalPrice - hwcadpay - hwcpay;
        if (pay < 0){
            pay = 0;
        }

        SpannableString spannableString1 = new SpannableString("￥" + CommonUtil.conversionDouble(pay));  //金额
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span sets the amount to 16 with the dip flag true, so the size is in
        // density-independent pixels.
        spannableString1.setSpan(new AbsoluteSizeSpan(16,true), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        surplus_tv.setText("实际付款:");
        surplus_tv.append(spannableString1);
    }

    @Override
    public void createOrderSuccess(String nums) {
        // Sticky, so a screen started afterwards can still receive the product once it registers.
        EventBus.getDefault().postSticky(product);
        goTo(IndianaPayResultActivity.class, "success", nums);
        finish();
    }

    @Override
    public void payFail() {

    }

    @Override
    public void paySuccess(ResponseBase rb) {


    }

    @Override
    public void createOrderFail(String rid, String leave) {
        // rid must be a numeric string, because it is passed to the counter screen as a long.
        goTo(IndianaCounterActivity.class, Long.parseLong(rid), leave);
    }

    /**
     * 下单
     * @param v
     */
    @OnClick(R.id.submit_but)
    public void submit_but(View v){
        // Orders are sent only after the agreement box is ticked.
        if (!checkBox.isChecked()){
            ToastUtil.show("请确定您已阅读并同意《" + Html.fromHtml("<u>惠夺宝用户服务协议</u>") + "》");
        }else {
            // A fresh list on each submit, balance item first, then ad item; if neither box is
            // checked, the order goes out with an empty list.
            payDetail = new ArrayList<>();
            if (hwcpayDetail != null){
                payDetail.add(hwcpayDetail);
            }

            if (hwcadpayDetail!=null){
                payDetail.add(hwcadpayDetail);
            }

            presenter.creatDuobaoOrder(product.getPid(), product.getPeriods(), nums, payDetail);
        }

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setPayDetails(boolean hasHWCPAY, boolean hasWX, boolean hasALIPAY) {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payDetail = new ArrayList<>();
    }


    @OnClick(R.id.adpay_rl)
    public void setAdpayCheck(View v){
        // Tapping the row toggles the checkbox, which fires its listener, so a row tap and a
        // checkbox tap take the same path.
        adpay_checkbox.setChecked(!adpay_checkbox.isChecked());
    }

    @OnClick(R.id.hwcpay_rl)
    public void sethwcpay(View v){
        pay_checkbox.setChecked(!pay_checkbox.isChecked());
    }

    @OnClick(R.id.agreement_tv)
    public void goAgreement(View v){
        // Opens the rule screen with the agreement page and its title.
        goTo(IndianaRuleActivity.class, "http://app.example:9080/AppSupport/duobao_protocal.html", "惠夺宝用户服务协议");
    }
}
