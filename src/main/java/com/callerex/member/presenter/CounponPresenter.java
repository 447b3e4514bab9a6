/*
 * Handles coupon actions: fetching one coupon by its id, and giving a coupon to another user found
 * by mobile number. Giving takes two server calls joined by a confirm dialog. doGive looks up the
 * recipient by mobile and shows their name in a dialog. Only a press on the confirm button calls
 * postGive with the recipient's user id. In every callback, an OK code with isSuccess goes to the
 * view, an OK code without it shows the server message, TIME_OUT goes to the timeout helper, and
 * any other code goes to an error HUD.
 */
package com.callerex.member.presenter;

import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.CouponDetailGetRequest;
import com.taltavel.api.request.CouponDonationRequest;
import com.taltavel.api.request.UserInfoGetByMobileRequest;
import com.taltavel.api.response.CouponDetailGetResponse;
import com.taltavel.api.response.UserInfoGetByMobileResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.CodeFragAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.ICouponView;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;

public class CounponPresenter {

	private IHwcBizMain iHwcBizMainImpl;
	private ICouponView iCouponView;
	/**
	 * Used only to print the donation request as JSON to standard output.
	 */
	private Gson gson;
	public CodeFragAdapter adapter;

	public CounponPresenter(ICouponView iCouponView) {
		this.iCouponView = iCouponView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}

	/**
	 * 根据优惠券编号获取优惠券
	 */
	public void getMyCounponByNo(String coupon_id) {
		// No progress dialog is shown while the coupon loads.
		CouponDetailGetRequest t = new CouponDetailGetRequest();
		t.setUser_id_by(Member.getInstance().getUser_id());
		t.setCoupon_id(coupon_id);
		t.setImei(Constant.IMEI);
		iHwcBizMainImpl.getCouponByNo(t, iCouponView.getContext(),
				new IResult<CouponDetailGetResponse>() {
					@Override
					public void result(CouponDetailGetResponse obj, Code code) {
						switch (code) {
						case OK:
							// The coupon is passed on an OK code only when isSuccess holds.
							if (obj.isSuccess()) {
								iCouponView.initCounpon(obj.getCoupon());
							} else {
								SimpleHUD.showErrorMessage(
										iCouponView.getContext(), obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iCouponView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									iCouponView.getContext(), code + "");
							break;
						}

					}
				});

	}

	/**
	 * 赠送
	 */
	public void doGive(String mobile, boolean sendMsg, final String coupon_id) {
		// The lookup request carries only the mobile number and IMEI, not the member id.
		UserInfoGetByMobileRequest umr = new UserInfoGetByMobileRequest();
		umr.setMobile(mobile);
		umr.setImei(Constant.IMEI);
		iHwcBizMainImpl.getuserinfobymobile(umr, iCouponView.getContext(),
				new IResult<UserInfoGetByMobileResponse>() {
					@Override
					public void result(final UserInfoGetByMobileResponse obj,
							Code code) {
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// The recipient's name is wrapped in brackets, so for a name A the
								// text reads "[A]将收到您赠送的优惠券!".
								DialogUtil.showDialog(
										0,
										"[" + obj.getName() + "]"
												+ "将收到您赠送的"
												+ "优惠券!",
										Gravity.CENTER,
										iCouponView.getContext(), null,
										new OnClickListener() {

											@Override
											public void onClick(
													DialogPlus dialog,
													View view) {
												// Only the confirm button starts the donation; any
												// other click just closes the dialog through the
												// dismiss below.
												switch (view.getId()) {
												case R.id.confirm:
													postGive(coupon_id,
															obj.getUser_id());
													break;
												default:
													break;
												}
												dialog.dismiss();
											}
										}, null);
							} else {
								// A failed lookup shows the server message as a toast rather than
								// a HUD, and no dialog opens.
								ToastUtil.show(iCouponView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iCouponView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									iCouponView.getContext(), code + "");
							break;
						}
					}
				});
	}

	public void postGive(String coupon_id, Long userid) {
		// The progress dialog opens before the request is built, and the callback's first step
		// dismisses it on every code.
		iCouponView.showProgressDialog("优惠券正在转发给好友....");
		CouponDonationRequest t = new CouponDonationRequest();
		// The caller's coupon id goes into the coupon_no field, and the looked-up user becomes the
		// accepting user.
		t.setCoupon_no(coupon_id);
		t.setAccpet_user_id(userid);
		t.setUser_id_by(Member.getInstance().getUser_id());
		t.setImei(Constant.IMEI);
		System.out.println(gson.toJson(t));
		iHwcBizMainImpl.coupondonation(t, iCouponView.getContext(),
				new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						iCouponView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// The view's doGive runs only after the server confirms; otherwise
								// the server message is shown in an error HUD.
								iCouponView.doGive();
							} else {
								SimpleHUD.showErrorMessage(
										iCouponView.getContext(), obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iCouponView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									iCouponView.getContext(), code + "");
							break;
						}
					}
				});
	}
}
