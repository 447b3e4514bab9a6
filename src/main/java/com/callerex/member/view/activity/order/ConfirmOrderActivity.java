/*
 * Runs the order confirmation screen for products from one shop. It reads the products from the
 * launching Intent, shows the shop, the address and the line items, and lets the user choose
 * online or offline payment, pickup or delivery, wallet balances and a gift coupon before
 * submitting. A ConfirmOrderPresenter built with this view is asked for pay info and the default
 * address, and the IConfirmOrderView methods such as setPayInfo, setAddress and setOrderInfo take
 * in the loaded data. Shared fields carry the state: total is the goods subtotal from alculation,
 * or is the pay-info response, and post, freight and adpays drive the fee math. Each checkbox and
 * radio change ends in calculation, and sure_bt turns the current selections into OrderDetails and
 * OrderPayDetail lists for doSubmit.
 */
package com.callerex.member.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.DHwcpay;
import com.taltavel.api.base.DPrizeCoupon;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.OrderDetails;
import com.taltavel.api.base.OrderPayDetail;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.taltavel.api.response.ShopPostFeeStrategyResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ConfirmOrderAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Constant;
import com.callerex.member.presenter.ConfirmOrderPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.my.AddressActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.activity.view.IConfirmOrderView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.CircleImageView;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_confirm_order)
public class ConfirmOrderActivity extends BaseActivity implements
		IConfirmOrderView {

	@ViewTransform(height = 100)
	@ViewInject(R.id.address_rl)
	private RelativeLayout vaddress_rl;
	@ViewInject(R.id.add_name_tv)
	private TextView add_name_tv;
	@ViewInject(R.id.add_phone)
	private TextView add_phone;
	@ViewInject(R.id.add_address_tv)
	private TextView add_address_tv;
	/**
	 * Set only when the Intent's "0" extra equals "1", which means extra "1" carries a single
	 * product.
	 */
	private DProduct dp;
	@ViewInject(R.id.listview)
	private MyListView listview;
	/**
	 * Replaced by presenter.getDpList() in alculation and sure_bt, so the presenter's copy is the
	 * one that counts after setData.
	 */
	private List<DProduct> dpList = new ArrayList<>();
	private ConfirmOrderPresenter presenter = new ConfirmOrderPresenter(this);
	@ViewInject(R.id.shoplogo_iv)
	private CircleImageView shoplogo_iv;
	@ViewInject(R.id.shopname_tv)
	private TextView shopname_tv;
	private Address mAddress;
	private List<OrderPayDetail> payDetails;
	/**
	 * These three pay details are non-null only while their option is selected; sure_bt sends each
	 * one that is non-null.
	 */
	private OrderPayDetail odhwcpay;
	private OrderPayDetail adhwcpay;
	private OrderPayDetail odcoupon;

	@Override
	protected void initView() {
		payDetails = new ArrayList<OrderPayDetail>();
		listview.setFocusable(false);
		// Extra "0" decides how extra "1" is read: "1" means one serialized DProduct, any other
		// value means a serialized list. A missing "0" extra makes equals throw on null.
		if (getIntent().getStringExtra("0").equals("1")) {
			// shopcar
			dp = (DProduct) getIntent().getSerializableExtra("1");
			sid = dp.getShop_id();
			dpList.add(dp);
		} else { // other
			dpList = (List<DProduct>) getIntent().getSerializableExtra("1");
		}
		// An empty list leaves sid at 0 and the shop header blank.
		if (dpList.size() > 0) {
			sid = dpList.get(0).getShop_id();
			shopname_tv.setText(dpList.get(0).getShop_name());
			bitmapUtils.display(shoplogo_iv, dpList.get(0).getShop_pic_path());
		}
		presenter.setData(dpList, this);
		presenter.getPayInfo(sid);
		presenter.getDefaultAddress();

		check_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the box registers an HWCPAY detail and recomputes with the full
				// balance, plus the ad balance if that box is also checked; calculation caps each
				// amount to what is still owed.
				if (isChecked) { // 选中积分余额支付
					payCode = "HWCPAY";
					odhwcpay = new OrderPayDetail();
					odhwcpay.setPaycode(payCode);

					if (check_ad_balance.isChecked()) { // 惠赚钱已经选中
						calculation(or.getHwcpay().getAd_balance(), or
								.getHwcpay().getBalance(), dCoupon);
					} else {
						if (or != null) {
							calculation(0, or.getHwcpay().getBalance(), dCoupon);
						}
					}

				} else {
					// Dropping the detail keeps sure_bt from sending a balance payment.
					odhwcpay = null;
					if (check_ad_balance.isChecked()) {
						calculation(or.getHwcpay().getAd_balance(), 0, dCoupon);
					} else {
						calculation(0, 0, dCoupon);
					}
				}
			}
		});

		check_ad_balance
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Mirrors the balance box for the HWCADPAY detail, passing the ad balance
						// as calculation's first argument.
						if (isChecked) { // 选中
							payCode1 = "HWCADPAY";
							adhwcpay = new OrderPayDetail();
							adhwcpay.setPaycode(payCode1);

							if (check_balance.isChecked()) {

								if (or != null) {
									calculation(or.getHwcpay().getAd_balance(),
											or.getHwcpay().getBalance(),
											dCoupon);
								}
							} else if (or != null) {
								calculation(or.getHwcpay().getAd_balance(), 0,
										dCoupon);
							}

						} else { // 未选定
							// Without this detail, sure_bt sends no HWCADPAY payment.
							adhwcpay = null;

							if (check_balance.isChecked()) { // 选中

								calculation(0, or.getHwcpay().getBalance(),
										dCoupon);
							} else {
								calculation(0, 0, dCoupon);
							}
						}
					}
				});

		pay_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// Online payment shows the balance rows, shows the coupon row only if coupons
				// exist, and reapplies the current coupon.
				case R.id.line_rb:
					VISIBLE(hwcpay_rl);
					VISIBLE(hwcadpay_rl);
					visible_coupons_rl();// 礼券布局
					if (dCoupon != null) {
						setCoupon(dCoupon, 3);
					}
					setPost(true);
					// 判断积分是否选中，
					if (check_balance.isChecked()) {
						calculation(0, or.getHwcpay().getBalance(), dCoupon);
					}
					if (check_ad_balance.isChecked()) {
						calculation(or.getHwcpay().getAd_balance(), 0, dCoupon);
					}
					// With both boxes checked, all three calls run and this last one, carrying
					// both amounts, sets the totals shown.
					if (check_balance.isChecked()
							&& check_ad_balance.isChecked()) {
						calculation(or.getHwcpay().getAd_balance(), or
								.getHwcpay().getBalance(), dCoupon);
					}
					break;
				// Offline payment hides the balance and coupon rows, drops the coupon, forces
				// pickup and unchecks both boxes, whose listeners recompute; the plain subtotal
				// then overwrites both totals, so nothing is deducted on screen.
				case R.id.unonline_rb:
					GONE(hwcadpay_rl);
					GONE(hwcpay_rl);
					GONE(coupons_rl);
					setPost(false);
					odcoupon = null;
					since_rb.setChecked(true);
					check_balance.setChecked(false);
					check_ad_balance.setChecked(false);
					total_tv.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
							+ CommonUtil.conversionDouble(total)
							+ "</font>&nbsp;元"));
					total_price
							.setText(Html
									.fromHtml("&nbsp;<font color='red'>￥"
											+ CommonUtil.conversionDouble(total)
											+ "</font>&nbsp;元"));
					break;
				default:
					break;
				}
			}

		});
		post_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// The zero-balance pass runs only once pay info is loaded; reslcutlation then
				// reapplies whatever balance boxes are still checked.
				case R.id.since_rb:
					if (or != null) {
						calculation(0.00, 0.00, dCoupon);
						setPost(false);
					}
					reslcutlation();

					break;
				// Delivery forces online payment; checking line_rb fires the pay_rg listener when
				// the selection changes.
				case R.id.express_rb:
					VISIBLE(hwcpay_rl);
					if (or != null) {
						visible_coupons_rl();// 礼券布局
						calculation(0.00, 0.00, dCoupon);
					}
					setPost(true);
					line_rb.setChecked(true);
					reslcutlation();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Shows the coupon row when pay info has at least one coupon; an empty list leaves the row as
	 * it is.
	 */
	public void visible_coupons_rl() {
		if (or.getCoupons() == null || or.getCoupons().size() < 1) {

		} else {
			VISIBLE(coupons_rl);
		}
	}

	/**
	 * With a nonzero threshold the label gains it, formatted by conversionDouble; a false flag,
	 * used for pickup, always shows the plain label.
	 */
	public void setPost(boolean flag) {
		if (flag) {
			if (post == 0) {
				postdesc_tv.setText("运费");
			} else {
				postdesc_tv.setText("运费(满"
						+ CommonUtil.conversionDouble(post) + "免运费)");
			}

		} else {
			postdesc_tv.setText("运费");
		}
	}

	@Override
	protected void initListener() {
		setBack();
		alculation();
	}

	/**
	 * Builds a light order per item (pid, product id, list price, quantity, promo code) and asks
	 * for pay info for that order; unlike sure_bt it always sends the list price.
	 */
	@Override
	public void setList(ConfirmOrderAdapter adapter) {
		listview.setAdapter(adapter);

		List<OrderDetails> orders = new ArrayList<OrderDetails>();
		for (int i = 0; i < dpList.size(); i++) {
			OrderDetails details = new OrderDetails();
			details.setPid(dpList.get(i).getPid() + "");
			details.setProduct_id(dpList.get(i).getProduct_id() + "");
			details.setPrice(dpList.get(i).getPrice() + "");
			details.setNum(dpList.get(i).getSale_num());
			if (dpList.get(i).getProminfo() != null) {
				details.setProm_code(dpList.get(i).getProminfo().getProm_code());
			}
			orders.add(details);
		}
		presenter.getPayInfoWithOrder(sid, orders);
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	/**
	 * Request code 100 is shared with the noAddress dialog and handled in onActivityResult.
	 */
	@OnClick(R.id.address_rl)
	public void address_rl(View v) { // 跳转地址
		Intent intent = new Intent(context, AddressActivity.class);
		startActivityForResult(intent, 100);
	}

	/**
	 * Defaults only; sure_bt overwrites paycode and shipping_type from the radio groups on each
	 * submit.
	 */
	private String paycode = Constant.PAYONLINE;
	private String shipping_type = Constant.POSTDELIVERY;
	private Long sid = 0L;
	@ViewInject(R.id.sure_bt)
	private Button sure_bt;

	@OnClick(R.id.sure_bt)
	public void sure_bt(View v) {

		// The price follows the same priority as alculation: suite sale price, then promo price,
		// then list price.
		dpList = presenter.getDpList();
		List<OrderDetails> orders = new ArrayList<OrderDetails>();
		for (int i = 0; i < dpList.size(); i++) {
			OrderDetails od = new OrderDetails();
			
			if (dpList.get(i).getPsuite() != null) {
				od.setSuite_id(dpList.get(i).getPsuite().getSuite_id());
				od.setSuite_descript(dpList.get(i).getPsuite().getDescript());
				od.setPrice(dpList.get(i).getPsuite().getSale_price().toString());
				od.setPurchase_price(dpList.get(i).getPsuite()
						.getPurchase_price().toString());
			} else if (dpList.get(i).getProminfo() != null) {
				od.setPrice(dpList.get(i).getProminfo().getProm_price() + "");
				od.setPurchase_price(dpList.get(i).getPurchase_price().toString());
				od.setProm_code(dpList.get(i).getProminfo().getProm_code());
			} else {
				od.setPrice(dpList.get(i).getPrice().toString());
				od.setPurchase_price(dpList.get(i).getPurchase_price().toString());
			}
			od.setPid(dpList.get(i).getPid().toString());
			od.setNum(dpList.get(i).getSale_num());
			orders.add(od);
		}
		// The codes come from the checked button's displayed text: "在线支付" maps to PAYONLINE, any
		// other text to PAYOFFLINE.
		RadioButton rb1 = (RadioButton) findViewById(pay_rg
				.getCheckedRadioButtonId());
		if (rb1.getText().toString().equals("在线支付")) {
			paycode = Constant.PAYONLINE;
		} else {
			paycode = Constant.PAYOFFLINE;
		}
		RadioButton rb = (RadioButton) findViewById(post_rg
				.getCheckedRadioButtonId());
		// "送货上门" maps to POSTDELIVERY, any other text to POSTOFFLINE.
		if (rb.getText().toString().equals("送货上门")) {
			shipping_type = Constant.POSTDELIVERY;
		} else {
			shipping_type = Constant.POSTOFFLINE;
		}
		// Clearing first keeps repeated taps from sending the same detail twice.
		payDetails.clear();
		if (odhwcpay != null) {
			odhwcpay.setPaycode(payCode);
			payDetails.add(odhwcpay);
		}
		if (adhwcpay != null) {
			adhwcpay.setPaycode(payCode1);
			payDetails.add(adhwcpay);
		}
		if (odcoupon != null) {
			// "clear" marks the "不使用礼券" placeholder added by getCouponsList, so choosing it sends
			// no coupon.
			if (!odcoupon.getCoupon_no().equals("clear")) {
				payDetails.add(odcoupon);
			}
		}
		
		// The shop id comes from the first item, so an empty list throws here.
		presenter.doSubmit(dpList.get(0).getShop_id(), orders,
				marks.getText().toString(), paycode, shipping_type, payDetails,
				mAddress);
	}

	@Override
	public void sumbit() {

	}

	@ViewInject(R.id.zje_tv)
	private TextView zje_tv;
	@ViewInject(R.id.nums_tv)
	private TextView nums_tv;
	@ViewInject(R.id.yf_tv)
	private TextView yf_tv;
	@ViewInject(R.id.total_tv)
	private TextView total_tv;
	@ViewInject(R.id.xj_tv)
	private TextView xj_tv;
	@ViewInject(R.id.total_price)
	private TextView total_price;
	@ViewInject(R.id.marks)
	private EditText marks;

	private String payCode = "HWCPAY";
	private String payCode1 = "HWCADPAY";

	@Override
	public void alculation() {
		// total is reset and rebuilt on each call. Example: a suite at 50 with quantity 2 and a
		// plain item at 30 with quantity 1 give total 130 and nums 3.
		dpList = presenter.getDpList();
		int nums = 0;
		total = 0;
		for (int i = 0; i < dpList.size(); i++) {
			if (dpList.get(i).getPsuite() != null) {
				total += dpList.get(i).getPsuite().getSale_price()
						* dpList.get(i).getSale_num();
			} else if (dpList.get(i).getProminfo() != null) {
				total += dpList.get(i).getProminfo().getProm_price()
						* dpList.get(i).getSale_num();
			} else {
				total += dpList.get(i).getPrice() * dpList.get(i).getSale_num();
			}
			nums += dpList.get(i).getSale_num();
		}

		zje_tv.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
				+ CommonUtil.conversionDouble(total) + "</font>&nbsp;元"));
		nums_tv.setText(Html.fromHtml("共<font color='red'>&nbsp;" + nums
				+ "&nbsp;</font>件商品"));
		total_tv.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
				+ CommonUtil.conversionDouble(total) + "</font>&nbsp;元"));
		// For online payment total_price is written by calculation, because it includes freight
		// and deductions.
		if (unonline_rb.isChecked()) {
			total_price
					.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
							+ CommonUtil.conversionDouble(total)
							+ "</font>&nbsp;元"));
		}
	}

	@ViewInject(R.id.since_rb)
	private RadioButton since_rb;
	@ViewInject(R.id.express_rb)
	private RadioButton express_rb;

	@Override
	public void doOrderInfo(ResponseBase base) {
		// When the cart screen is still held, the bought items are removed from the cart and that
		// screen is closed.
		if (ShopCarActivity.shopCarActivity != null) {
			// 删除购物车
			presenter.delProductForCart(dpList);

			ShopCarActivity.shopCarActivity.finish();
		}
		// 成功
		if (base.getParams().get("status").equals("N")
				&& base.getParams().get("paycode").equals(Constant.PAYONLINE)) {
			goTo(CounterInfoActivity.class,
					Long.parseLong(base.getParams().get("rid")), sid);
		} else {
			goTo(OrderDetailsActivity.class,
					Long.parseLong(base.getParams().get("rid")));
		}
		finish();
	}

	@Override
	public void setAddress(Address address) {
		// A null address is ignored and the previous one kept; null fields show as empty text.
		if (address != null) {
			this.mAddress = address;
			add_name_tv.setText("联系人："
					+ (address.getReceiver_name() == null ? "" : address
							.getReceiver_name()));
			add_address_tv.setText("地址："
					+ (address.getReceiver_address() == null ? "" : address
							.getReceiver_address()));
			add_phone.setText("联系电话："
					+ (address.getReceiver_phone() == null ? "" : address
							.getReceiver_phone()));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// Results other than RESULT_OK leave the current address in place.
			if (resultCode == Activity.RESULT_OK) {
				mAddress = (Address) data.getSerializableExtra("address");
				if (mAddress != null) {
					add_name_tv.setText("联系人："
							+ (mAddress.getReceiver_name() == null ? "" : mAddress
									.getReceiver_name()));
					add_address_tv
							.setText("地址："
									+ (mAddress.getReceiver_address() == null ? ""
											: mAddress.getReceiver_address()));
					add_phone.setText("联系电话："
							+ (mAddress.getReceiver_phone() == null ? ""
									: mAddress.getReceiver_phone()));
				}
			}
			break;
		}
	}

	/**
	 * Null until setPayInfo runs; most listeners and calculation helpers read it.
	 */
	private OrderGetPayInfoResponse or;

	private DHwcpay hwcpay;
	@ViewInject(R.id.hwcpay_rl)
	private RelativeLayout hwcpay_rl;// 积分余额支付
	@ViewInject(R.id.hwcpay_tv)
	private TextView hwcpay_tv;// 积分余额

	@ViewInject(R.id.hwcadpay_rl)
	private RelativeLayout hwcadpay_rl;// 惠赚钱支付
	@ViewInject(R.id.hwcadpay_tv)
	private TextView hwcadpay_tv;// 惠赚钱余额

	@ViewInject(R.id.check_balance)
	private CheckBox check_balance;
	@ViewInject(R.id.check_ad_balance)
	private CheckBox check_ad_balance;

	@ViewInject(R.id.coupons_rl)
	private RelativeLayout coupons_rl;// 礼券
	@ViewInject(R.id.coupons_tv)
	private TextView coupons_tv;// 礼券内容
	@ViewInject(R.id.couponsize_tv)
	private TextView couponsize_tv;// 礼券大小

	@ViewInject(R.id.pay_rg)
	private RadioGroup pay_rg;// 支付方式

	@ViewInject(R.id.post_rg)
	private RadioGroup post_rg;// 运费方式

	@ViewInject(R.id.postdesc_tv)
	private TextView postdesc_tv;// 满x免运费

	@ViewInject(R.id.post_desc_tv)
	private TextView post_desc_tv;// 满x免运费下面的

	@ViewInject(R.id.post_actual_tv)
	private TextView post_actual_tv;// 运费

	@ViewInject(R.id.line_rb)
	private RadioButton line_rb;// 在线支付

	@ViewInject(R.id.unonline_rb)
	private RadioButton unonline_rb;// 其他支付

	// 惠赚钱
	@ViewInject(R.id.available_hwcadpay_tv)
	private TextView available_hwcadpay_tv;// 可使用多少惠赚钱

	/**
	 * Goods subtotal without freight, coupon or balances.
	 */
	double total = 0;

	@Override
	public void setPayInfo(OrderGetPayInfoResponse payinfo) {// 获取支付方式
		or = payinfo;
		// A missing rate becomes 0, which makes available hide the ad-balance row and allow
		// nothing from it.
		adpays = or.getAdpay_rate() == null ? 0 : or.getAdpay_rate().doubleValue();
		// post is the free-shipping threshold and freight the fee charged below it.
		post = or.getDelivery().getSpend();// 满多少免运费
		freight = or.getDelivery().getPost_fee();// 应付运费

		VISIBLE(check_balance);
		if (payinfo.getHwcpay() != null) {
			hwcpay = payinfo.getHwcpay();
			VISIBLE(hwcpay_rl);
			if (payinfo.getHwcpay().getBalance() <= total) {// 积分少于总额
				hwcadpay_tv.setText(Html.fromHtml("惠赚钱:"
						+ "<font color='red'>"
						+ CommonUtil.conversionDouble(payinfo.getHwcpay().getAd_balance())
						+ "</font>" + "元"));
				hwcpay_tv.setText(Html.fromHtml("余额支付:" + "<font color='red'>"
						+ CommonUtil.conversionDouble(payinfo.getHwcpay().getBalance())
						+ "</font>" + "元"));

			} else {// 积分多于总额
				hwcadpay_tv.setText(Html.fromHtml("惠赚钱:"
						+ "<font color='red'>"
						+ CommonUtil.conversionDouble(payinfo.getHwcpay().getAd_balance())
						+ "</font>" + "元"));
				hwcpay_tv.setText(Html.fromHtml("余额支付:" + "<font color='red'>"
						+ CommonUtil.conversionDouble(payinfo.getHwcpay().getBalance())
						+ "</font>" + "元"));

			}

		}

		if (payinfo.getCoupons() == null || payinfo.getCoupons().size() <= 0) {

		} else {

			// The first coupon is preselected.
			dCoupon = payinfo.getCoupons().get(0);

			VISIBLE(coupons_rl);

			setCoupon(dCoupon, 1);
		}
		// The first pass applies no balances; available then refreshes the usable ad-balance
		// label.
		calculation(0, 0, dCoupon);
		if (or.getHwcpay() != null) {
			available(or.getHwcpay().getAd_balance());
		}

		// Raw doubles are concatenated here, so 10 shows as "10.0元".
		post_desc_tv.setText("满:" + post + "免运费");
		post_actual_tv.setText(freight + "元");
	}

	private DPrizeCoupon dCoupon;

	/**
	 * 选中礼券方法
	 * 
	 * @param dCoupon
	 * @param size
	 */
	public void setCoupon(DPrizeCoupon dCoupon, int size) {
		// Builds a fresh COUPON detail from the given coupon and recomputes; the dCoupon field is
		// not changed here.
		VISIBLE(coupons_rl);
		coupons_tv.setText(dCoupon.getDescript());
		couponsize_tv.setText(Html.fromHtml("<font color='#e73828'>-"
				+ dCoupon.getPrice() + "</font>元"));

		odcoupon = new OrderPayDetail();
		odcoupon.setPaycode("COUPON");
		odcoupon.setCredit(dCoupon.getPrice());
		odcoupon.setCoupon_no(dCoupon.getCoupon_id());

		reslcutlation();
	}

	/**
	 * 尾点击选中方法
	 * 
	 * @param dCoupon
	 */
	public void restCoupon(DPrizeCoupon dCoupon) {
		// Reuses the existing detail and also makes this coupon the current dCoupon, so later
		// recalculations use it.
		if (odcoupon == null) {
			odcoupon = new OrderPayDetail();
		}

		odcoupon.setPaycode("COUPON");
		odcoupon.setCredit(dCoupon.getPrice());
		odcoupon.setCoupon_no(dCoupon.getCoupon_id());
		coupons_tv.setText(dCoupon.getDescript());
		couponsize_tv.setText(Html.fromHtml("&nbsp;<font color='#e73828'>-"
				+ dCoupon.getPrice() + "</font>元"));
		this.dCoupon = dCoupon;
		reslcutlation();
	}

	/**
	 * 重新计算方法
	 */
	public void reslcutlation() {
		// Chooses which balances to pass from the two checkboxes; calculation caps them.
		if (check_balance.isChecked() && check_ad_balance.isChecked()) {
			calculation(or.getHwcpay().getAd_balance(), or.getHwcpay()
					.getBalance(), dCoupon);
		} else if (check_balance.isChecked()) {
			calculation(0, or.getHwcpay().getBalance(), dCoupon);
		} else if (check_ad_balance.isChecked()) {

			calculation(or.getHwcpay().getAd_balance(), 0, dCoupon);
		} else {
			calculation(0, 0, dCoupon);
		}
	}

	/**
	 * Placeholder "no coupon" entry, created once so the coupon list gains it only once.
	 */
	DPrizeCoupon d = null;

	@OnClick(R.id.coupons_rl)
	public void getCouponsList(View v) {

		if (d == null) {
			d = new DPrizeCoupon();
			d.setDescript("不使用礼券");
			d.setCoupon_id("clear");
			d.setPrice(0.00);
			or.getCoupons().add(d);
		}
		DialogUtil.setCouponsDialog(context, "", or.getCoupons());
	}

	@Override
	public void noAddress(String msg) {
		// The confirm button opens AddressActivity with request 100; any click dismisses the
		// dialog.
		DialogUtil.showDialog(0, "还没有收货地址呢,马上去设置！", 17, context, null,
				new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						switch (view.getId()) {
						case R.id.confirm:
							Intent intent = new Intent(context,
									AddressActivity.class);
							startActivityForResult(intent, 100);
							break;
						}
						dialog.dismiss();
					}
				}, null);
	}

	@Override
	public void wrongStatus(String msg) {
		DialogUtil.showScratchDialog(context, msg, false);
	}

	private ShopPostFeeStrategyResponse sp;

	@Override
	public void setOrderInfo(ShopPostFeeStrategyResponse response) {
		sp = response;
		if (response.getStrategy() != null) {

			// Pickup is offered only when the strategy's cod value is "T".
			if (response.getStrategy().getCod().equals("T")) {
				VISIBLE(since_rb);
			} else {
				GONE(since_rb);
			}
			if (response.getStrategy().getOnline_delivery().equals("T")) {
				// Both buttons are checked here when pickup is shown. In a RadioGroup the later
				// call wins, so since_rb ends up selected.
				VISIBLE(express_rb);
				express_rb.setChecked(true);
				if (since_rb.getVisibility() != View.GONE) {
					since_rb.setChecked(true);
				}
			} else {
				GONE(express_rb);
				since_rb.setChecked(true);
			}

			// 判断自提 快递都不可见情况
			if (since_rb.getVisibility() == View.GONE) {
				GONE(unonline_rb);
			} else {
				VISIBLE(unonline_rb);
			}
		}
	}

	/***************** 结算中心 ********************/
	// 定义初始总额以及最后总额
	double newTotal = 0;
	/**
	 * Subtotal at or above this makes the freight zero.
	 */
	double post = 0;// 满进免运费
	double freight = 0;// 运费
	/**
	 * Ad-balance rate; 1 until setPayInfo assigns the response's rate.
	 */
	double adpays = 1;

	/**
	 * 计算总额
	 * 
	 * @param adpay
	 * @param hwcpay
	 * @param dCoupon
	 */
	public void calculation(double adpay, double hwcpay, DPrizeCoupon dCoupon) {

		// 送货方式/实际运费
		yf_tv.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
				+ CommonUtil.conversionDouble(CalculateFreight(post, freight)) + "</font>&nbsp;元"));

		// 1.是否是自提，选择运费，重算总额
		if (since_rb.isChecked()) {
			// CalculateFreight ran just above and zeroes this.freight once the subtotal reaches
			// the threshold, so freight here is already the fee due. Example: total 100, threshold
			// 200, fee 10, delivery gives 110.
			newTotal = total;
		} else {
			newTotal = total + freight;
		}

		// 2.减去礼券跟惠赚钱计算
		newTotal -= setCoupon(total, (dCoupon == null) ? 0 : dCoupon
				.getPrice());

		System.out.println("礼券支付:"
				+ setCoupon(total, (dCoupon == null) ? 0 : dCoupon.getPrice()));

		// Continuing the example: a 20 coupon leaves 90; with rate 0.1 and ad balance 50,
		// available allows 10, leaving 80; a balance of 30 then leaves 50.
		newTotal -= available(adpay);

		// 3.余额支付计算
		newTotal -= Walletpayment(newTotal, hwcpay);

		// 4.最后的输出价格
		if (newTotal <= 0) {
			// Deductions can exceed the amount, so the result is floored at zero.
			newTotal = 0.00;
		}

		total_price.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
				+ CommonUtil.conversionDouble(newTotal) + "</font>&nbsp;元"));
		xj_tv.setText(Html.fromHtml("&nbsp;<font color='red'>￥"
				+ CommonUtil.conversionDouble(newTotal) + "</font>&nbsp;元"));
		if (or != null && or.getHwcpay() != null) {
			// Runs again with the full ad balance so the "可使用" label reflects the final newTotal.
			available(or.getHwcpay().getAd_balance());// 可使用多少惠赚钱
		}
	}

	/**
	 * 礼券计算
	 * 
	 * @param total
	 * @param coupon
	 * @return
	 */
	public double setCoupon(double total, double coupon) {
		// The coupon is capped at the subtotal: a coupon of 20 on a total of 15 yields 15.
		double price = 0;
		if (coupon >= total) {
			price = total;
		} else {
			price = coupon;
		}
		return price;
	}

	/**
	 * 运费计算
	 * 
	 * @param post
	 * @param freight
	 * @return
	 */
	public double CalculateFreight(double post, double freight) {
		// Pickup means no fee and the plain label.
		if (since_rb.isChecked()) {
			setPost(false);
			freight = 0;
		} else {
			setPost(true);
			System.out.println("post:" + post + "支付:" + total + "--"
					+ ((post >= total) ? true : false));
			// The threshold counts as met when post <= total: post 80 and total 100 give 0, and
			// this.freight is set to 0 too, where it stays until setPayInfo assigns it again.
			if (post > total) {
				post_actual_tv.setText(freight + "元");
			} else {
				post_actual_tv.setText("0.00元");
				this.freight = 0;
				freight = 0;
			}
		}
		return freight;
	}

	/**
	 * 余额计算
	 * 
	 * @param total
	 * @param hwcpay
	 * @return
	 */
	public double Walletpayment(double total, double hwcpay) {
		double price = 0;

		// Pays nothing once coupons and ad balance cover everything; otherwise the balance is
		// capped at what is owed: 80 owed with a balance of 30 takes 30, with a balance of 100
		// takes 80.
		if (total <= 0) {
			price = 0;
		} else {
			if (hwcpay >= total) {
				price = total;
			} else {
				price = hwcpay;
			}

		}

		return price;
	}

	/**
	 * 惠赚钱计算
	 * 
	 * @param adpay
	 * @return
	 */
	public double available(double adpay) {
		// 如果总额跟运费一样,无需支付惠赚钱
		if (newTotal == freight) {
			// newTotal equal to freight means the goods are already covered (total 20, coupon 20,
			// fee 10 leaves 10), so no ad balance is used.
			adpay = 0;
		} else if (adpays == 0) { // 如果设置惠赚钱支付为0
			GONE(hwcadpay_rl);
			adpay = 0;
		} else {
			// The cap is the subtotal times the rate, passed through conversionDouble: total 100
			// at rate 0.1 caps at 10, so an ad balance of 50 is cut to 10 and one of 5 stays 5.
			double tp = Double.parseDouble(CommonUtil.conversionDouble(total * adpays));

			if (tp >= adpay) {
				setAvailable_hwcadpay_tv(adpay);
			} else {
				setAvailable_hwcadpay_tv(tp);
				adpay = tp;
			}
		}

		return adpay;
	}

	/**
	 * Shows the raw double, so 10 reads "可使用:10.0元".
	 */
	public void setAvailable_hwcadpay_tv(double t) {
		available_hwcadpay_tv.setText("可使用:" + t + "元");
	}

}
