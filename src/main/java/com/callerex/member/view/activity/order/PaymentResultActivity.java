/*
 * Shows the outcome of a payment, read from intent extras keyed "0" to "4": order code, order id,
 * shop id, result title and amount. On start it sets RESULT_OK on any live OrderDetailsActivity.
 * The title, "success", "cancel" or anything else, picks the text, the icon and the second
 * button's label. The two buttons lead on to an order list or order details, or back to the shop
 * or the payment counter. Each one finishes this screen.
 */
package com.callerex.member.view.activity.order;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 支付结果
 */
@ContentView(R.layout.activity_paymentresult)
public class PaymentResultActivity extends BaseActivity {

	@ViewInject(R.id.header)
	private LXHeadView header;
	@ViewInject(R.id.state_iv)
	private ImageView state_iv;// 支付状态
	@ViewInject(R.id.flag_tv)
	private TextView flag_tv;// 支付状态
	@ViewInject(R.id.num_tv)
	private TextView num_tv;// 购物编号
	@ViewInject(R.id.desc_tv)
	private TextView desc_tv;// 购物描述
	@ViewInject(R.id.goorder_but)
	private Button goorder_but;// 查看订单
	@ViewInject(R.id.goshop_but)
	private Button goshop_but;// 返回店铺
	@ViewInject(R.id.desc_rl)
	private RelativeLayout desc_rl;
	@ViewInject(R.id.stat_rl)
	private RelativeLayout stat_rl;

	private Long rid;
	private Long sid;
	private String title;
	private String balance;
	private String code;

	@Override
	protected void initView() {
		setBack();

		// Sets RESULT_OK right away, so the details screen reports a change even if the user goes
		// back to it.
		if (OrderDetailsActivity.activity != null) {
			OrderDetailsActivity.activity.setResult(RESULT_OK);
		}

		// Title and amount must be present: a null title fails at equals and a null amount fails
		// in parseDouble. Ids default to -1.
		code = getIntent().getStringExtra(0 + "");
		rid = getIntent().getLongExtra(1 + "", -1);
		sid = getIntent().getLongExtra(2 + "", -1);
		title = getIntent().getStringExtra(3 + "");
		balance = getIntent().getStringExtra(4 + "");

		ViewTransformUtil.layoutParams(header, header.getLayoutParams(), -1, 100);

		desc_tv.setText(Html.fromHtml("订单金额：<font color='red'>" + CommonUtil.conversionDouble(Double.parseDouble(balance)) + "</font>"));

		// The default -1, or any id that is not positive, hides the order number line.
		if (rid > 0) {
			num_tv.setText("订单编号：" + rid);
		} else {
			num_tv.setVisibility(View.GONE);
		}

		ViewTransformUtil.layoutParams(stat_rl, stat_rl.getLayoutParams(), -1, 448);
		ViewTransformUtil.layoutParams(desc_rl, desc_rl.getLayoutParams(), -1, -2);

		// Any title other than "success" or "cancel" counts as failure and relabels the shop
		// button to continue payment.
		if (title.equals("success")) {// 支付成功

			flag_tv.setText("支付成功");
			ViewTransformUtil.layoutImageView(state_iv, state_iv.getLayoutParams(), R.drawable.zfcg_icon, true, 200, 200);

		} else if (title.equals("cancel")) {// 支付取消

			flag_tv.setText("支付取消");
			ViewTransformUtil.layoutImageView(state_iv, state_iv.getLayoutParams(), R.drawable.zfsb_icon, true, 200, 200);
		} else {// 支付失败

			flag_tv.setText("支付失败");
			goshop_but.setText("继续支付");
			ViewTransformUtil.layoutImageView(state_iv, state_iv.getLayoutParams(), R.drawable.zfsb_icon, true, 200, 200);
		}

		ViewTransformUtil.layoutParams(goorder_but, goorder_but.getLayoutParams(), 240, 80);
		ViewTransformUtil.layoutParams(goshop_but, goshop_but.getLayoutParams(), 240, 80);

	}

	@Override
	protected void initListener() {

	}

	@OnClick(R.id.goorder_but)
	public void goorder_but(View v) {
		// Without an order id the order list opens with argument 1. Otherwise the old details
		// screen is finished and a new one opens: code "D" opens OrderDetailsActivity and any
		// other code opens PreferentialOrderDetailActivity. An id of 0 takes the details path.
		if (rid == -1) {
			goTo(NewOrderActivity.class, 1);
		} else {
			if (OrderDetailsActivity.activity != null) {
				OrderDetailsActivity.activity.setResult(RESULT_OK);
				OrderDetailsActivity.activity.finish();
			}
			if (code.equals("D")) {

				goTo(OrderDetailsActivity.class, rid);
			} else {
				goTo(PreferentialOrderDetailActivity.class, rid);
			}

		}
		finish();
	}

	@OnClick(R.id.goshop_but)
	public void goshop_but(View v) {
		// After success or cancel this returns to the shop. After a failure, only code "D" reopens
		// the payment counter; any other code just closes this screen.
		if (title.equals("success") || title.equals("cancel")) {
			goTo(ShopIndexActivity.class, sid);
		} else {
			if (code.equals("D")) {

				goTo(CounterInfoActivity.class, rid, sid);
			}

		}
		finish();
	}

}
