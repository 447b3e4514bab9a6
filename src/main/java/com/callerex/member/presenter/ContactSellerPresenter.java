/*
 * Backs the shop-detail screen: it loads shop information and lets the member follow or unfollow
 * that shop. Each request method shows a progress dialog and sends a request with the member id
 * and device IMEI through the shared business object. In the async callback it dismisses the
 * dialog first. It then updates the view on success, or shows the server message, the
 * ERROR_TIMEOUT string resource or the raw code in an error HUD. The view's follow flag is first
 * set from the loaded shop info, then set to true or false by attention and cancelAttention once
 * the server confirms.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.AttentionShopCancelReuqest;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.view.activity.view.IContactSellerView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情Presenter
 */
public class ContactSellerPresenter {

	public HorizontalListViewAdapter adapter;
	private IContactSellerView contactSellerView;
	private IHwcBizMain iHwcBizMainImpl;

	public ContactSellerPresenter(IContactSellerView contactSellerView) {
		this.contactSellerView = contactSellerView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * 请求店铺数据
	 * 
	 */
	public void setData(Long sid) {
		// A sid of -1 gets an error HUD and no request. Because sid is unboxed for this
		// comparison, a null sid throws NullPointerException.
		if(sid==-1)	{
			SimpleHUD.showErrorMessage(contactSellerView.getContext(), "获取门店信息失败");
		}else{
		ShopInfoRequest sir = new ShopInfoRequest();
		sir.setShop_id(sid);
		sir.setNum(0);
		sir.setUser_id_by(Member.getInstance().getUser_id());
		sir.setImei(Constant.IMEI);
		contactSellerView.showProgressDialog(null);
		iHwcBizMainImpl.searchShopInfo(sir, contactSellerView.getContext(),
				new IResult<ShopInfoResponse>() {
					@Override
					public void result(ShopInfoResponse obj, Code code) {
						contactSellerView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// On success the view receives, in this order, the follow flag,
								// the whole response, the logo path, and the shop sid as a string
								// for setSecondCode.
								contactSellerView.setAttention(obj.getShopInfo().getIs_attention());
								contactSellerView.setShopMsg(obj);
								contactSellerView.setShopIcon(obj.getShopInfo().getLogo_path());
								contactSellerView.setSecondCode(obj.getShopInfo().getSid()+"");
							} else {
								SimpleHUD.showErrorMessage(
										contactSellerView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(),
									contactSellerView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
							break;
						default:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(), code + "");
							break;
						}
					}

				});
		}
	}

	/**
	 * 关注店铺
	 */
	public void attention(Long sid) {

		CollectionsRequest cr = new CollectionsRequest();
		// Unlike setData, this method makes no -1 check, and unlike CapturePresenter.attention it
		// makes no login check; the member id is sent as it is.
		cr.setShop_id(sid);
		cr.setUser_id_by(Member.getInstance().getUser_id());
		cr.setCat("SHOP");
		cr.setImei(Constant.IMEI);
		contactSellerView.showProgressDialog(null);
		iHwcBizMainImpl.attentionShop(cr, contactSellerView.getContext(),
				new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						contactSellerView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								SimpleHUD.showSuccessMessage(
										contactSellerView.getContext(),
										"关注成功！");
								// The view's follow state changes only after the server confirms;
								// a failed reply leaves it unchanged.
								contactSellerView.setAttention(true);
							} else {
								SimpleHUD.showErrorMessage(
										contactSellerView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(),
									contactSellerView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
							break;
						default:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(), code + "");
							break;
						}
					}
				});

	}

	public void cancelAttention(Long sid) {
		AttentionShopCancelReuqest asc = new AttentionShopCancelReuqest();
		// The cancel request takes a list of shop ids, so the single sid is wrapped in a
		// one-element list.
		List<Long> list = new ArrayList<Long>();
		list.add(sid);
		asc.setShop_ids(list);
		asc.setUser_id_by(Member.getInstance().getUser_id());
		asc.setImei(Constant.IMEI);
		contactSellerView.showProgressDialog(null);
		iHwcBizMainImpl.cancelAttentionShop(asc, contactSellerView.getContext(),
				new IResult<ResponseBase>() {
					@Override
					public void result(ResponseBase obj, Code code) {
						contactSellerView.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								SimpleHUD.showSuccessMessage(
										contactSellerView.getContext(),
										"取消成功");
								// Mirrors attention: the follow flag is cleared only on a
								// confirmed success.
								contactSellerView.setAttention(false);
							} else {
								SimpleHUD.showErrorMessage(
										contactSellerView.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(),
									contactSellerView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
							break;
						default:
							SimpleHUD.showErrorMessage(
									contactSellerView.getContext(), code + "");
							break;
						}
					}
				});

	}
}
