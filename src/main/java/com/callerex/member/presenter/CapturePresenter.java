/*
 * Sends a follow-shop request for the logged-in member and reports the result through the view.
 * The presenter gets the shop business object from the shared application context. It builds a
 * collections request tagged "SHOP" with the member id and device IMEI, then shows a progress
 * dialog. When the reply arrives, it dismisses the dialog before showing a toast, the timeout
 * helper or an error HUD.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.ICaptureView;
import com.callerex.member.widget.SimpleHUD;

/**
 * 关注店铺
 */
public class CapturePresenter {

	private ICaptureView view;
	private IHwcBizMain iHwcBizMainImpl;

	public CapturePresenter(ICaptureView view) {
		this.view = view;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * 关注店铺
	 */
	public void attention(String sid) {
		// A null member id means no one is logged in, so only the error HUD is shown and no
		// request is sent.
		if (Member.getInstance().getUser_id()==null) {
			SimpleHUD.showErrorMessage(view.getContext(), "请先登录");
		}else{
			CollectionsRequest cr = new CollectionsRequest();
			// Long.parseLong throws NumberFormatException for a non-numeric sid, and this happens
			// before the progress dialog appears.
			cr.setShop_id(Long.parseLong(sid));
			cr.setUser_id_by(Member.getInstance().getUser_id());
			cr.setCat("SHOP");
			cr.setImei(Constant.IMEI);
			view.showProgressDialog(null);
			iHwcBizMainImpl.attentionShop(cr, view.getContext(),
					new IResult<ResponseBase>() {
						@Override
						public void result(ResponseBase obj, Code code) {
							view.dismissProgressDialog();
							switch (code) {
							case OK:
								if (obj.isSuccess()) {
									ToastUtil.show("店铺关注成功！");
								} else {
									ToastUtil.show(obj.getMsg());
								}
								// Success() runs for every OK reply, whether or not isSuccess
								// holds; timeout and other codes never reach it.
								view.Success();
								break;
							case TIME_OUT:
								ErrorUtil.showTimeOut(view.getContext());
								break;
							default:
								SimpleHUD.showErrorMessage(view.getContext(),
										code + "");
								break;
							}
						}
					});
		}

	}
}
