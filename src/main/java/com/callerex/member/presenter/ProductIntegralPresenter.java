/*
 * Backs the points-exchange prize screen through one shared IHwcBizMain instance. It loads a prize
 * by its code, asks the server whether the user can pay the prize's point cost, and submits the
 * exchange. Each callback routes OK, TIME_OUT and other codes the same way ProductInfoPresenter
 * does. None of these requests shows a progress dialog. After a successful exchange, the locally
 * held point balance in Member is lowered without asking the server again.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.PlatformPrize;
import com.taltavel.api.base.PointExchange;
import com.taltavel.api.base.PointExchangeDetail;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.PlatformPrizeRequest;
import com.taltavel.api.request.PointExchangeRequest;
import com.taltavel.api.response.PlatformPrizeDetailResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IProductIntegralView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 包名称：com.callerex.member.presenter 
 * 类描述：商品积分兑换Presenter 
 */
public class ProductIntegralPresenter {
	/**
	 * Image URLs for the gallery. setImg adds to this list and never clears it, so URLs from
	 * earlier loads stay in it.
	 */
	private List<String> list = new ArrayList<String>();
	private IProductIntegralView productIntegralView;
	private IHwcBizMain iHwcBizMainImpl;

	public ProductIntegralPresenter(IProductIntegralView productIntegralView) {
		this.productIntegralView = productIntegralView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}
	/**
	 * Adds the prize picture only when the entity exists and its pic_url is neither null nor
	 * empty. The view gets the list either way.
	 */
	public void setImg(PlatformPrizeDetailResponse obj) {
		if (obj.getEntity()!= null && obj.getEntity().getPic_url()!=null && !obj.getEntity().getPic_url().equals("")) {
			list.add(obj.getEntity().getPic_url());
		}
			productIntegralView.setAdGalleryImg(list);
	}
	/**
	 * The prize code is wrapped in a PlatformPrize inside the request. If the response arrives
	 * with success false, nothing is shown.
	 */
	public void setGoodsInfo(String code){
		PlatformPrizeRequest ppr=new PlatformPrizeRequest();
		PlatformPrize pp=new PlatformPrize();
		pp.setCode(code);
		ppr.setPrize(pp);
		ppr.setImei(Constant.IMEI);
		iHwcBizMainImpl.getPlatformPrizeDetail(ppr, productIntegralView.getContext(), new IResult<PlatformPrizeDetailResponse>() {

			@Override
			public void result(PlatformPrizeDetailResponse obj, Code code) {
				switch (code) {
				case OK:
					if(obj.isSuccess()){
						setImg(obj);
						productIntegralView.setGoodsData(obj.getEntity());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productIntegralView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productIntegralView.getContext(), code + "");
					break;
				}
			}
		});
	}
	/**
	 * Sends the prize's point cost for validation. checkSuccess is called only when the server
	 * reports success; otherwise its message is shown.
	 */
	public void checkPoint(final PlatformPrize pfp){
		PointExchangeRequest per=new PointExchangeRequest();
		per.setUser_id_by(Member.getInstance().getUser_id());
		PointExchange pe=new PointExchange();
		pe.setUser_id(Member.getInstance().getUser_id());
		pe.setUse_point(pfp.getPoint());
		per.setEntity(pe);
		per.setImei(Constant.IMEI);
		iHwcBizMainImpl.validateExchange(per, productIntegralView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				switch (code) {
				case OK:
					if(obj.isSuccess()){
						productIntegralView.checkSuccess();
					}else{
						SimpleHUD.showErrorMessage(productIntegralView.getContext(), obj.getMsg());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productIntegralView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productIntegralView.getContext(), code + "");
					break;
				}
			}
		});
	}
	/**
	 * Submits one exchange detail for quantity 1 of the given prize. The address and mobile are
	 * each sent in two fields of the entity.
	 */
	public void buyGoods(final PlatformPrize pfp,String mobile,String uname,String adress){
		PointExchangeRequest per=new PointExchangeRequest();
		per.setUser_id_by(Member.getInstance().getUser_id());
		PointExchange pe=new PointExchange();
		pe.setUser_id(Member.getInstance().getUser_id());
		pe.setAddress(adress);
		pe.setMobile(mobile);
		pe.setUser_address(adress);
		pe.setUser_mobile(mobile);
		pe.setUser_nick(uname);
		PointExchangeDetail ped=new PointExchangeDetail();
		ped.setUse_point(pfp.getPoint());
		ped.setNum(1);
		ped.setPlatformPrize(pfp);
		List<PointExchangeDetail> list=new ArrayList<PointExchangeDetail>();
		list.add(ped);
		pe.setDetails(list);
		per.setEntity(pe);
		per.setImei(Constant.IMEI);
		iHwcBizMainImpl.exchangeWithPoint(per, productIntegralView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				switch (code) {
				case OK:
					if(obj.isSuccess()){
						SimpleHUD.showSuccessMessage(productIntegralView.getContext(), "兑换成功");
						// Lowers the local balance by the prize's cost. For example, 500 points
						// minus a 120-point prize leaves 380.
						Member.getInstance().setPoint(Member.getInstance().getPoint()-pfp.getPoint());
					}else{
						SimpleHUD.showErrorMessage(productIntegralView.getContext(), obj.getMsg());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productIntegralView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productIntegralView.getContext(), code + "");
					break;
				}
				
			}
		});
	}
}
