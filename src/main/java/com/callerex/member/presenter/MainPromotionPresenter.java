/*
 * Requests recommended products for the main screen and shows them in a horizontal list. setData
 * sends the Mlocation coordinates, the member's user id and the device IMEI. It shows the view's
 * progress dialog and dismisses it in the callback. On OK it builds a HorizontalListViewAdapter
 * from the returned products and hands it to the view.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.request.ProductRecommendRequest;
import com.taltavel.api.response.ProductRecommendResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMainPromotionView;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

/**
 * 主要功能：促销商品
 */
public class MainPromotionPresenter {

	private IHwcBizMain iHwcBizMainImpl;
	private IMainPromotionView mainPromotionView;
	private List<DProduct> products;
	/**
	 * This field is public and is replaced on each successful load, so anyone holding the old
	 * reference keeps the previous list.
	 */
	public HorizontalListViewAdapter adapter;

	public MainPromotionPresenter(IMainPromotionView mainPromotionView) {
		this.mainPromotionView = mainPromotionView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	public void setData() {
		ProductRecommendRequest prr = new ProductRecommendRequest();
		// Coordinates here come from the Mlocation singleton, unlike the product searches, which
		// read them from preferences.
		prr.setLatitude(Mlocation.getInstance().getLatitude());
		prr.setLongitude(Mlocation.getInstance().getLongitude());
		prr.setUser_id_by(Member.getInstance().getUser_id());
		prr.setImei(Constant.IMEI);
		mainPromotionView.showProgressDialog(null);
		iHwcBizMainImpl.getMainPromotionList(prr, mainPromotionView.getContext(),
				new IResult<ProductRecommendResponse>() {
					@Override
					public void result(ProductRecommendResponse entity, Code code) {
						mainPromotionView.dismissProgressDialog();
						switch (code) {
						case OK:

							// OK alone is enough here; isSuccess is not consulted before the
							// products are used.
							products = entity.getProducts();
							adapter = new HorizontalListViewAdapter(mainPromotionView.getContext(), products,
									R.layout.item_horizontallist, null);
							mainPromotionView.setGridAdapter(adapter);
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(mainPromotionView.getContext());
							break;
						// Other codes show the code as text in an info HUD rather than an error
						// HUD.
						default:
							SimpleHUD.showInfoMessage(mainPromotionView.getContext(), code + "");
							break;
						}
					}
				});
	}
}
