/*
 * Sends discovery-detail, follow and unfollow requests through a shared business facade and turns
 * each asynchronous result into view calls or HUD messages. Each request carries Constant.IMEI
 * and, where a member is known, the member's user id. The two collection methods build the same
 * CollectionsRequest with category "TOPIC" and differ only in the facade call and in the view
 * callback fired on success. Both show a progress dialog before sending and dismiss it as the
 * first step of their callback, before the result code is examined.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.DiscoveryDetailRequest;
import com.taltavel.api.response.DiscoveryDetailResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IRareProductView;
import com.callerex.member.widget.SimpleHUD;

/**
 * 优品推荐
 */
public class RareProductPresenter {

	/**
	 * Facade obtained through getInstance; every network call here goes through it and reports
	 * back through an IResult callback.
	 */
	private IHwcBizMain iHwcBizMainImpl;
	private IRareProductView iRareProductView;

	public RareProductPresenter(IRareProductView iRareProductView) {

		this.iRareProductView = iRareProductView;
		// Built with the application-wide context App.mContext, while each call passes the view's
		// own context.
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	// 获取发现详情
	public void getDiscoveryDetail(Long postid) {
		DiscoveryDetailRequest dcr = new DiscoveryDetailRequest();
		dcr.setDiscovery_id(postid);
		dcr.setImei(Constant.IMEI);
		// The detail may be requested without a login: the user id is attached only when a member
		// exists.
		if (!Member.isNull()) {
			dcr.setUser_id_by(Member.getInstance().getUser_id());
		}
		iHwcBizMainImpl.getDiscoveryDetail(dcr, iRareProductView.getContext(),
				new IResult<DiscoveryDetailResponse>() {

					@Override
					public void result(DiscoveryDetailResponse obj, Code code) {
						// Of the outcomes, only TIME_OUT produces visible feedback; OK and every
						// other code end without a view call.
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								if (!Member.isNull()) {
								}
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iRareProductView
									.getContext());
							break;
						default:
							break;
						}
					}
				});
	}

	// 更新收藏
	public void updateCollection(Long codeid) {
		CollectionsRequest cr = new CollectionsRequest();
		cr.setContent_id(codeid);
		// Unlike getDiscoveryDetail there is no Member.isNull check, so callers must only invoke
		// this for a logged-in member.
		cr.setUser_id_by(Member.getInstance().getUser_id());
		cr.setCat("TOPIC");
		cr.setImei(Constant.IMEI);
		// A null message is passed to the dialog; the callback closes it before branching, so
		// success, refusal and network errors all dismiss it.
		iRareProductView.showProgressDialog(null);
		iHwcBizMainImpl.updateCollection(cr, iRareProductView.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj, Code code) {
						iRareProductView.dismissProgressDialog();
						switch (code) {
						case OK:
							// isSuccess separates a server-side refusal from a transport failure;
							// on refusal the server's own message is shown unchanged.
							if (obj.isSuccess()) {
								SimpleHUD.showSuccessMessage(
										iRareProductView.getContext(), "关注成功！");
								iRareProductView.collectionSuccess();
							} else {
								SimpleHUD.showInfoMessage(
										iRareProductView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iRareProductView
									.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									iRareProductView.getContext(), "" + code);
							break;
						}
					}
				});
	}

	// 取消收藏
	public void delCollection(Long codeid) {
		CollectionsRequest cr = new CollectionsRequest();
		// Same logged-in precondition as updateCollection.
		cr.setUser_id_by(Member.getInstance().getUser_id());
		cr.setContent_id(codeid);
		cr.setCat("TOPIC");
		cr.setImei(Constant.IMEI);

		iRareProductView.showProgressDialog(null);
		iHwcBizMainImpl.deleteCollection(cr, iRareProductView.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj, Code code) {
						iRareProductView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								SimpleHUD.showSuccessMessage(
										iRareProductView.getContext(),
										"取消关注成功");
								// A successful removal is reported to the view through
								// collectionFaile.
								iRareProductView.collectionFaile();
							} else {
								SimpleHUD.showInfoMessage(
										iRareProductView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(iRareProductView
									.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(
									iRareProductView.getContext(), "" + code);
							break;
						}
					}
				});
	}

}
