/*
 * Drives the order-confirmation screen. It shows the chosen products through an adapter, loads the
 * default address, the shop postage strategy and the pay info, submits the order, and removes the
 * ordered items from the cart. Each call builds a request carrying the member's user id and hands
 * it to the shared business object with the view's context. The async reply goes to a view method
 * when the code is OK and isSuccess holds, to the timeout helper on TIME_OUT, or to a HUD showing
 * the code otherwise. The view decides the call order, except that getDpList needs setData to run
 * first.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Address;
import com.taltavel.api.base.Cart;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.OrderDetails;
import com.taltavel.api.base.OrderPayDetail;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.ClearShoppingCartRequest;
import com.taltavel.api.request.OrderCreateRequest;
import com.taltavel.api.request.UserAddressGetRequest;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.taltavel.api.response.ShopPostFeeStrategyResponse;
import com.taltavel.api.response.UserAddressGetOneResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.ConfirmOrderAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IConfirmOrderView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPresenter {

	private IHwcBizMain iHwcBizMainImpl;
	private IConfirmOrderView confirmOrderView;
	/**
	 * Used only to print the submitted order request as JSON to standard output.
	 */
	private Gson gson;
	/**
	 * 适配器
	 */
	private ConfirmOrderAdapter adapter;

	private List<DProduct> dplist;

	public ConfirmOrderPresenter(IConfirmOrderView confirmOrderView) {
		this.confirmOrderView = confirmOrderView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}

	/**
	 * 设置商品数据
	 */
	public void setData(List<DProduct> dp, IConfirmOrderView iv) {
		dplist = dp;
		// The adapter is rebuilt on each call, so the view always gets a new list bound to
		// item_confirmorder rows, with iv passed as the adapter's last argument.
		adapter = new ConfirmOrderAdapter(confirmOrderView.getContext(), dp,
				R.layout.item_confirmorder, null, iv);
		confirmOrderView.setList(adapter);
	}

	/**
	 * 提交
	 */
	public void doSubmit(Long shop_id, List<OrderDetails> orders,
			String buyer_memo, String paycode, String shipping_type,
			List<OrderPayDetail> payDetails, Address mAddress) {
		OrderCreateRequest t = new OrderCreateRequest();
		t.setUser_id_by(Member.getInstance().getUser_id());
		t.setShop_id(shop_id);
		t.setOrderss(orders);
		t.setPaycode(paycode);
		t.setBuyer_memo(buyer_memo);
		// The shop id is sent twice, as both shop id and seller id.
		t.setSeller_id(shop_id);
		t.setImei(Constant.IMEI);
		t.setPayDetails(payDetails);
		t.setShipping_type(shipping_type);
		// Without an address the mailing address field stays unset, and the request is still sent.
		if (mAddress != null) {
			t.setMailing_address(mAddress.getId());
		}
		System.out.println("订单提交参数:==========" + gson.toJson(t));
		this.confirmOrderView.showProgressDialog("正在提交订单...");
		iHwcBizMainImpl.createOrderWithBuyer(t, confirmOrderView.getContext(),
				new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						// Dismissing first means every code branch, errors included, closes the
						// progress dialog.
						confirmOrderView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								SimpleHUD.showSuccessMessage(
										confirmOrderView.getContext(), "订单提交成功");
								confirmOrderView.doOrderInfo(obj);
							} else {
								// One specific server error code sends the server message to
								// noAddress instead of a generic HUD; all other failed replies
								// show the message in an error HUD.
								if ("20200004"
										.equals(obj.getErrorCode())) {
									confirmOrderView.noAddress(obj.getMsg());
								} else {
									SimpleHUD.showErrorMessage(
											confirmOrderView.getContext(),
											obj.getMsg());
								}
							}
							break;
						// This call has no TIME_OUT case, so a timeout falls to default and shows
						// the code as an info message.
						default:
							SimpleHUD.showInfoMessage(
									confirmOrderView.getContext(), code + "");
							break;
						}
					}

				});

	}

	/**
	 * Reads from the adapter rather than from dplist, so it reflects the adapter's current list;
	 * it throws NullPointerException if setData has not run yet.
	 */
	public List<DProduct> getDpList() {
		return adapter.getListData();
	}

	/**
	 * 获取默认地址
	 */
	public void getDefaultAddress() {
		UserAddressGetRequest request = new UserAddressGetRequest();
		request.setUser_id_by(Member.getInstance().getUser_id());
		request.setIsdefault("T");
		request.setImei(Constant.IMEI);
		// No progress dialog is shown for this lookup, and TIME_OUT is reported like any other
		// failing code, as a HUD with the code.
		iHwcBizMainImpl.getDefaultAddress(request,
				confirmOrderView.getContext(),
				new IResult<UserAddressGetOneResponse>() {
					@Override
					public void result(UserAddressGetOneResponse obj, Code code) {
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								confirmOrderView
										.setAddress(obj.getAddress());
							} else {
								SimpleHUD.showErrorMessage(
										confirmOrderView.getContext(),
										obj.getMsg());
							}
							break;
						default:
							SimpleHUD.showErrorMessage(
									confirmOrderView.getContext(), code + "");
							break;
						}
					}
				});
	}

	public void delProductForCart(List<DProduct> obj) {
		ClearShoppingCartRequest request = new ClearShoppingCartRequest();
		List<Cart> cartList = new ArrayList<Cart>();
		// One Cart with action "del" is built per product. An empty list still sends a request,
		// with no carts in it.
		for (int i = 0; i < obj.size(); i++) {
			Cart cart = new Cart();
			cart.setAction("del");
			cart.setId(obj.get(i).getCart_id());
			cart.setUser_id(Member.getInstance().getUser_id());
			cart.setSid(obj.get(i).getShop_id());
			cart.setPid(obj.get(i).getPid());
			// Suite id and description are copied only when the product is a suite and its suite
			// object is present; otherwise they stay unset.
			if(obj.get(i).isSuite()){
			if(obj.get(i).getPsuite()!=null){	
				cart.setSuite_id(obj.get(i).getPsuite().getSuite_id());
				cart.setSuite_descript(obj.get(i).getPsuite().getDescript());
				}
			}
			cartList.add(cart);
		}
		request.setCarts(cartList);
		iHwcBizMainImpl.clearShoppingcart(request,
				confirmOrderView.getContext(), new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						switch (code) {
						case OK:
							// An OK reply that is not a success is dropped silently; only a
							// success shows the server message.
							if (obj.isSuccess()) {
								SimpleHUD.showInfoMessage(
										confirmOrderView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(confirmOrderView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									confirmOrderView.getContext(), code + "");
							break;
						}

					}
				});
	}

	/**
	 * 获取订单支付信息
	 */
	public void getPayInfoWithOrder(Long sid, List<OrderDetails> orders) {
		// Reuses the order-creation request type but fills only user, shop and order lines, with
		// no pay code, address or IMEI.
		OrderCreateRequest credorder = new OrderCreateRequest();
		credorder.setUser_id_by(Member.getInstance().getUser_id());
		credorder.setShop_id(sid);
		credorder.setOrderss(orders);
		iHwcBizMainImpl.getPayInfoWithOrder(credorder,
				confirmOrderView.getContext(),
				new IResult<OrderGetPayInfoResponse>() {
					@Override
					public void result(OrderGetPayInfoResponse obj, Code code) {
						switch (code) {
						case OK:
							// Pay info reaches the view only on success; an OK reply without
							// success shows nothing.
							if (obj.isSuccess()) {
								confirmOrderView.setPayInfo(obj);
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(confirmOrderView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									confirmOrderView.getContext(), code + "");
							break;
						}
					}
				});
	}

	public void getPayInfo(Long sid) {
		// 初始化一个Request
		RequestBase requestBase = new RequestBase();
		// Always asks for page 1 of the shop's postage strategy, and the result goes to
		// setOrderInfo, not setPayInfo.
		requestBase.setPage(1);
		requestBase.setShop_id(sid);
		requestBase.setUser_id_by(Member.getInstance().getUser_id());
		iHwcBizMainImpl.getShopPostStrategy(requestBase,
				confirmOrderView.getContext(),
				new IResult<ShopPostFeeStrategyResponse>() {
					@Override
					public void result(ShopPostFeeStrategyResponse obj,
							Code code) {
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								confirmOrderView.setOrderInfo(obj);
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(confirmOrderView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									confirmOrderView.getContext(), code + "");
							break;
						}
					}
				});
	}

}
