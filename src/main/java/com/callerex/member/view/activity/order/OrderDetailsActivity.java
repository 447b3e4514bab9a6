/*
 * Shows one order whose id comes from the intent, asks OrderInfoPresenter to load it, and fills
 * the screen when setOrderDetail receives the response. The order's status and pay code decide
 * which action buttons appear. Those buttons start payment, cancel or confirm receipt through the
 * presenter, dial the shop, or show a pickup code dialog. The static activity field lets
 * PaymentResultActivity reach the live instance and finish it with RESULT_OK. The back button
 * returns statusCode instead. The header's right button toggles a popup menu that leads to the
 * home or message screens.
 */
package com.callerex.member.view.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.taltavel.api.response.OrderDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.NewOrderInfoAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.presenter.OrderInfoPresenter;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IOrderInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description:订单详情
 */
@ContentView(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity implements IOrderInfoView {
	@ViewInject(R.id.header)
	private LXHeadView header;// 头部
	@ViewInject(R.id.paycode_desc)
	private TextView paycode_desc;// 交易方式
	@ViewInject(R.id.shopname_tv)
	private TextView shopname_tv;// 店铺名字
	@ViewInject(R.id.created)
	private TextView created;// 创建时间
	@ViewInject(R.id.rid_tv)
	private TextView rid_tv;// 订单id
	@ViewInject(R.id.buyer_memo)
	private TextView buyer_memo;// 买家留言
	@ViewInject(R.id.yunfeipay_tv)
	private TextView yunfeipay_tv;// 运费
	@ViewInject(R.id.shipping_type)
	private TextView shipping_type;// 是否自提
	@ViewInject(R.id.totalfee_tv)
	private TextView totalfee_tv;// 合计
	@ViewInject(R.id.dddre_rl)
	private RelativeLayout dddre_rl;// 配送到
	@ViewInject(R.id.phone_rl)
	private RelativeLayout phone_rl;// 电话
	@ViewInject(R.id.receiver_phone)
	private TextView receiver_phone;// 联系电话
	@ViewInject(R.id.receiver_address)
	private TextView receiver_address;// 配送地址
	@ViewInject(R.id.receiver_name)
	private TextView receiver_name;// 收货人
	@ViewInject(R.id.coupon_tv)
	private TextView coupon_tv;// 赏金
	@ViewInject(R.id.name_rl)
	private RelativeLayout name_rl;// 收货人
	@ViewInject(R.id.confirm_rec_but)
	private TextView confirm_rec_but;// 确认收货
	@ViewInject(R.id.state_tv)
	private TextView state_tv;// 状态
	@ViewInject(R.id.pay_but)
	private TextView pay_but;// 付款
	@ViewInject(R.id.cance_but)
	private TextView cance_but;// 取消
	@ViewInject(R.id.facelift_but)
	private TextView facelift_but;// 面提
	@ViewInject(R.id.contact_but)
	private TextView contact_but;// 联系
	@ViewInject(R.id.dsf_tv)
	private TextView dsf_tv;// 第三方支付
	@ViewInject(R.id.dsfzf_tv)
	private TextView dsfzf_tv;// 第三方支付
	@ViewInject(R.id.hwcpay_tv)
	private TextView hwcpay_tv;// 回头购余额支付
	@ViewInject(R.id.hwcadpay_tv)
	private TextView hwcadpay_tv;// 回头购广告支付
	@ViewInject(R.id.listview)
	private MyListView listview;

	/**
	 * Static, so it is shared by all instances. initView resets it to 0, and the back button
	 * returns it as the result code.
	 */
	public static int statusCode = 0;
	/**
	 * Built anew by each openCat call; kept so that a second header tap can dismiss it while it is
	 * showing.
	 */
	private PopupWindow openCatpopupWindow;// 弹出窗

	/**
	 * The presenter is given this activity as its IOrderInfoView.
	 */
	private OrderInfoPresenter presenter = new OrderInfoPresenter(this);
	/**
	 * Null until setOrderDetail runs. contact_but checks for null, but the pay and pickup handlers
	 * read it directly, so they rely on the details having loaded.
	 */
	private Order mOrder;
	/**
	 * Read from the intent in initView, -1 when absent; test replaces it before reloading.
	 */
	private Long rid;
	/**
	 * Taken from the order's seller shop in setOrderDetail; stays null until then, and enter_shop
	 * passes it on.
	 */
	private Long sid;
	/**
	 * Holds the pickup dialog from facelift_but so that test can dismiss it.
	 */
	private AlertDialog dialog;

	/**
	 * Static handle to the live instance, set in initView. PaymentResultActivity uses it to set
	 * RESULT_OK on this screen and finish it. It is cleared in onDestroy, so it is null once this
	 * instance is gone.
	 */
	public static OrderDetailsActivity activity = null;

	@Override
	protected void initView() {
		activity = this;
		statusCode = 0;
		// The extra key is the string "0"; a missing extra sends -1 to the presenter.
		rid = getIntent().getLongExtra(0 + "", -1);
		presenter.setData(rid);
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			@Override
			public void onHeadClick(HeadView.Dir dir, View v) {
				switch (dir) {
				case Right:
					// The same header button opens or closes the menu, depending on whether it is
					// already showing.
					if (openCatpopupWindow != null && openCatpopupWindow.isShowing()) {
						openCatpopupWindow.dismiss();
					} else {
						openCat(v);
					}
					break;
				default:
					break;

				}
			}
		});
	}

	public void openCat(View view) {
		// 获取自定义布局文件的视图
		View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.category_pop_window, null);
		popupWindow_view.setBackgroundResource(R.drawable.tc);
		ListView lv = (ListView) popupWindow_view.findViewById(R.id.cat_lv);
		// The order of entries matters: the item click maps position 0 to the home screen and
		// every other position to messages.
		final List<String> datas = new ArrayList<String>();

		datas.add("首页");
		datas.add("消息");

		lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return datas == null ? 0 : datas.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = View.inflate(context, R.layout.product_popupwindow_item, null);
				TextView tv = (TextView) view.findViewById(R.id.product_item_tv);
				ImageView product_item_iv = (ImageView) view.findViewById(R.id.product_item_iv);
				// The icon is chosen by matching the row's label text, so renaming an entry
				// without changing this check leaves its icon blank.
				if (datas.get(position).equals("首页")) {

					product_item_iv.setImageResource(R.drawable.icon_homepage);
				} else if (datas.get(position).equals("消息")) {
					product_item_iv.setImageResource(R.drawable.icon_message);

				}

				tv.setText(datas.get(position));
				return view;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (position == 0) {
					goTo(MainActivity.class);
				} else {
					goTo(MessageActivity.class);
				}

				// Closes the menu after navigating away; the field is set by the time any row can
				// be clicked.
				openCatpopupWindow.dismiss();
			}
		});
		// Width is 250 scaled through ViewTransformUtil.layoutWidth; height wraps the list; the
		// final true makes the window focusable.
		openCatpopupWindow = new PopupWindow(popupWindow_view,

				ViewTransformUtil.layoutWidth(context, 250), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置可以获得焦点
		openCatpopupWindow.setFocusable(true);
		// 设置点击窗口外边窗口消失
		openCatpopupWindow.setOutsideTouchable(true);

		// PopupWindow needs a background drawable for outside touches to dismiss it, so an empty
		// BitmapDrawable is set.
		openCatpopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Drops the menu below the anchor, shifted 10 px left and 7 px down.
		openCatpopupWindow.showAsDropDown(view, -10, 7);
	}

	/** 取消订单 **/
	public void cancelOrder() {
		// Every click in the dialog dismisses it, but only the confirm button asks the presenter
		// to cancel the order with the current rid.
		DialogUtil.showDialog(0, "订单还未完成,确定取消吗?", Gravity.CENTER, context, null, new OnClickListener() {

			@Override
			public void onClick(DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.confirm:
					presenter.cancelOrder(rid);
					break;
				}
				dialog.dismiss();
			}
		}, null);
	}

	@Override
	protected void initListener() {
		setBack(R.drawable.back, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns statusCode rather than RESULT_OK, so the caller sees 0 unless something
				// else changed it.
				setResult(statusCode);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clears the handle only if it still points here, so destroying an older instance does not
		// wipe a newer one that set itself in initView.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {
	}

	@Override
	public void setList(NewOrderInfoAdapter adapter) {

		listview.setAdapter(adapter);
	}

	@Override
	public void setOrderData(Order order) {

	}

	@Override
	public void setMobile(String mobile) {
	}

	/** 关闭订单 **/
	@Override
	public void closeOrder(String message) {
		// Reports the presenter's message, then finishes with RESULT_OK so the caller knows the
		// order changed.
		T(message);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void setOrderDetail(OrderDetailResponse order) {

		mOrder = order.getEntity();
		sid = mOrder.getSeller_shop();
		paycode_desc.setText(mOrder.getPaycode_desc());
		shopname_tv.setText(mOrder.getSeller_nick());
		created.setText(mOrder.getCreated());
		rid_tv.setText(mOrder.getRid() + "");
		buyer_memo.setText(mOrder.getBuyer_memo());
		// The post fee is a string parsed as a double; a null or non-numeric value throws here.
		yunfeipay_tv.setText("￥" + CommonUtil.conversionDouble(Double.parseDouble(mOrder.getPost_fee())));
		if (mOrder.getShipping_type() != null) {
			shipping_type.setText(mOrder.getShipping_type().equals(Constant.POSTDELIVERY) ? "送货上门" : "到店自提");
		} else {
			shipping_type.setText("暂无记录");
		}
		// The total is turned into a string before parsing, so a null total becomes "null" and
		// throws NumberFormatException.
		totalfee_tv.setText("￥" + CommonUtil.conversionDouble(Double.parseDouble(mOrder.getTotal_fee() + "")));
		// With no receiver phone, the address, phone and name rows are hidden together. Otherwise
		// each value is shown, and a null address or name prints as "null".
		if (mOrder.getReceiver_phone() == null) {
			GONE(dddre_rl);
			GONE(phone_rl);
			GONE(name_rl);
		} else {
			receiver_phone.setText(mOrder.getReceiver_phone() + "");
			receiver_address.setText(mOrder.getReceiver_address() + "");
			receiver_name.setText(mOrder.getReceiver_name() + "");
		}
		// The pickup button shows for online-paid orders in "P" or offline orders in "N". For
		// example, an offline order in "P" hides it. Pay code and status must be non-null here.
		if (mOrder.getPaycode().equals(Constant.PAYONLINE) && mOrder.getStatus().equals("P")) {
			VISIBLE(facelift_but);
		} else if (mOrder.getPaycode().equals(Constant.PAYOFFLINE) && mOrder.getStatus().equals("N")) {
			VISIBLE(facelift_but);
		} else {
			GONE(facelift_but);
		}

		// N and U both read as awaiting payment. An unlisted letter leaves the status text as it
		// was.
		if (mOrder.getStatus().equals("N")) {
			state_tv.setText("待付款");
		} else if (mOrder.getStatus().equals("C")) {
			state_tv.setText("已确认");
		} else if (mOrder.getStatus().equals("U")) {
			state_tv.setText("待付款");
		} else if (mOrder.getStatus().equals("P")) {
			state_tv.setText("已付款");
		} else if (mOrder.getStatus().equals("D")) {
			state_tv.setText("已发货");
		} else if (mOrder.getStatus().equals("X")) {
			state_tv.setText("已取消");
		} else if (mOrder.getStatus().equals("R")) {
			state_tv.setText("已退款");
		} else if (mOrder.getStatus().equals("T")) {
			state_tv.setText("已退货");
		} else if (mOrder.getStatus().equals("O")) {
			state_tv.setText("已完成");
		}

		// Buttons are only ever made visible here, so their hidden state comes from the layout.
		// For example, "D" shows confirm-receipt and contact, while "X" or "T" adds none. After a
		// reload, buttons shown earlier stay visible unless test hid them.
		if ("N".equals(mOrder.getStatus()) || "U".equals(mOrder.getStatus())) {
			if (mOrder.getPaycode().equals(Constant.PAYONLINE)) {
				VISIBLE(cance_but);
				VISIBLE(pay_but);
			} else {
				VISIBLE(cance_but);
			}

		} else if ("C".equals(mOrder.getStatus()) || "P".equals(mOrder.getStatus())) {
			VISIBLE(cance_but);
		} else if ("D".equals(mOrder.getStatus())) {
			VISIBLE(confirm_rec_but);
			VISIBLE(contact_but);
		} else if ("R".equals(mOrder.getStatus()) || "O".equals(mOrder.getStatus())) {
			VISIBLE(contact_but);
		}
		// Each payment entry fills the field for its pay code, using the credit amount. ALIPAY and
		// WX share the same label and amount fields, so a later entry of either kind overwrites an
		// earlier one.
		if (mOrder.getPayDetails() != null) {

			for (int i = 0; i < mOrder.getPayDetails().size(); i++) {
				if (mOrder.getPayDetails().get(i).getPaycode().equals("COUPON")) {
					coupon_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
				}

				if (mOrder.getPayDetails().get(i).getPaycode().equals("HWCPAY")) {
					hwcpay_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
				}

				if (mOrder.getPayDetails().get(i).getPaycode().equals("ALIPAY")) {
					dsfzf_tv.setText("支付宝支付");
					dsf_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
				}

				if (mOrder.getPayDetails().get(i).getPaycode().equals("WX")) {
					dsfzf_tv.setText("微信支付");
					dsf_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
				}

				if (mOrder.getPayDetails().get(i).getPaycode().equals("HWCADPAY")) {
					hwcadpay_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
				}

			}
		}
	}

	@OnClick(R.id.pay_but)
	public void dupay_but(View view) {
		// Opens the payment counter with the order id and seller shop, read from the loaded order.
		goTo(CounterInfoActivity.class, mOrder.getRid(), mOrder.getSeller_shop());
	}

	@OnClick(R.id.confirm_rec_but)
	public void confirm_but(View v) {
		DialogUtil.showRabbitCustomDialog(context, "宝贝已收到，确认收货？", "取消", "确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog reports 1 for the cancel button and 2 for confirm. Only 2 asks the
				// presenter to confirm receipt; both close the dialog.
				switch (which) {
				case 1:// 取消
					DialogUtil.dismissRabbitFragment(context);
					break;
				case 2:// 确定
					presenter.confirmOrder(rid);
					DialogUtil.dismissRabbitFragment(context);
					break;
				}
			}

		});

	}

	@OnClick(R.id.cance_but)
	public void cancel_but(View v) {
		cancelOrder();
	}

	@OnClick(R.id.contact_but)
	public void contact_but(View v) {
		if (mOrder != null) {
			// Dials the shop's mobile number; taps before the order loads do nothing.
			IntentUtil.toPhoneApp(context, mOrder.getShop_mobile());
		}

	}

	@OnClick(R.id.enter_shop)
	public void enter_shop(View view) {
		goTo(ShopIndexActivity.class, sid);
	}

	/**
	 * Reports a successful pickup, closes the pickup dialog, and hides cancel and contact. It then
	 * reloads the order under the given id, which becomes the new rid. A non-numeric id throws
	 * NumberFormatException.
	 */
	public void test(final String id) {
		T("面提成功!");
		if (dialog != null) {
			dialog.dismiss();
		}
		GONE(cance_but);
		GONE(contact_but);
		rid = Long.parseLong(id);
		presenter.setData(Long.parseLong(id));
	}

	@OnClick(R.id.facelift_but)
	public void facelift_but(View v) {
		// Shows the order's invitation code with an image BitmapUtil.createImage builds from "rid"
		// plus that code at size 660. The dialog is kept so that test can close it.
		dialog = DialogUtil.showFaceLiftDialog(context, 0, mOrder.getInvitation_code(), BitmapUtil.createImage("rid" + mOrder.getInvitation_code(), 660));
	}
}
