/*
 * Backs the product detail screen by turning its actions into requests to one shared IHwcBizMain
 * instance and routing each asynchronous IResult back to the IProductInfoView. Each method builds
 * a request from its arguments, Constant.IMEI and, in most cases, the current Member's user id.
 * Each callback branches on Code: OK handles the payload, TIME_OUT goes to ErrorUtil.showTimeOut,
 * and other codes mostly show the code as an error. The methods that open a progress dialog close
 * it first thing in their callback, before any branch. The preview URL list and the adapter are
 * fields, so they keep their state between loads.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.Cart;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductProperty;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.CartRequest;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.InvitationCodeRequest;
import com.taltavel.api.request.ProductGetDetailRequest;
import com.taltavel.api.request.ProductSuiteGetRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.MagazineResponse;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 包名称：com.callerex.member.presenter 
 * 类描述：商品详情Presenter 
 */
public class ProductInfoPresenter {
	/**
	 * Replaced on each successful detail load with a new adapter over that product's property
	 * list.
	 */
	private ProductInfoAdapter adapter;
	/**
	 * Holds preview image URLs for the gallery. setImg clears and refills it only when the product
	 * has images, so a product with none leaves the old URLs in place.
	 */
	private List<String> list = new ArrayList<String>();
	private List<ProductProperty> pvlist = new ArrayList<ProductProperty>();
	private IProductInfoView productInfoView;
	private IHwcBizMain iHwcBizMainImpl;

	/**
	 * The business object is obtained with App.mContext, while each request still passes the
	 * view's context.
	 */
	public ProductInfoPresenter(IProductInfoView productInfoView) {
		this.productInfoView = productInfoView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * Keeps only images whose cat is "PRE", in server order. For example, images [PRE a, other b,
	 * PRE c] give [a, c]. If none is "PRE", the list ends up empty and setAdGalleryImg is not
	 * called, so the view keeps its previous gallery.
	 */
	public void setImg(DProduct obj) {
		if (obj.getProduct_prop_imgs() != null
				&& obj.getProduct_prop_imgs().size() > 0) {
			list.clear();
			for (int i = 0; i < obj.getProduct_prop_imgs().size(); i++) {
				// equals is called on getCat(), so an image with a null cat throws a
				// NullPointerException.
				if (obj.getProduct_prop_imgs().get(i).getCat().equals("PRE")) {
					list.add(obj.getProduct_prop_imgs().get(i).getUrl());
				}
			}
			if (list == null || list.size() == 0) {
			} else {
				productInfoView.setAdGalleryImg(list);
			}
		}
	}
	/**
	 * Loads full product details. The user id and IMEI go along with the product and shop ids.
	 */
	public void setGoodsInfo(Long pid,Long shop_id){
		ProductGetDetailRequest pg=new ProductGetDetailRequest();
		pg.setPid(pid);
		pg.setShop_id(shop_id);
		pg.setUser_id_by(Member.getInstance().getUser_id());
		pg.setImei(Constant.IMEI);
		productInfoView.showProgressDialog(null);
		iHwcBizMainImpl.getproductbyid(pg,
				productInfoView.getContext(), new IResult<DProduct>() {
					@Override
					public void result(DProduct obj, Code code) {
						productInfoView.dismissProgressDialog();
						switch (code) {
						case OK:
							// A status other than "onsale", including null, goes to noGoods.
							// Writing the literal first keeps a null status from throwing.
							if("onsale".equals(obj.getStatus())){
								// With a null pid, nothing is filled in, but clearLoadPage below
								// still runs.
								if (obj.getPid()==null) {
								} else {
									productInfoView.dismissProgressDialog();
									setImg(obj);
									productInfoView.setGoodsInfo(obj);
									// A new adapter is built from this product's property list,
									// with the item layout and null as the last argument.
									adapter = new ProductInfoAdapter(
											productInfoView.getContext(),
											obj.getPvlist(),
											R.layout.item_productinfo, null);
									productInfoView.setList(adapter);
								}
								// Runs for every on-sale response, whether or not the pid was
								// present.
								productInfoView.clearLoadPage();
							}else{
								productInfoView.noGoods();
							}
							break;
						// A timeout does not call showErrorPage; only the default branch does.
						case TIME_OUT:
							ErrorUtil.showTimeOut(productInfoView.getContext());
							break;
						default:
							productInfoView.dismissProgressDialog();
							productInfoView.showErrorPage();
							// code + "" turns the Code enum into its name for display.
							SimpleHUD.showErrorMessage(productInfoView.getContext(), code +
									"");
						}
					}

				});
	}
	/**
	 * Adds the product to the user's collection. Cat "PRODUCT" tells the server that content_id is
	 * a product id.
	 */
	public void updateCollection(Long pid,Long shop_id){
		CollectionsRequest cr = new CollectionsRequest();
		cr.setShop_id(shop_id);
		cr.setContent_id(pid);
    	cr.setUser_id_by(Member.getInstance().getUser_id());
		cr.setCat("PRODUCT");//商品
		cr.setImei(Constant.IMEI);
		productInfoView.showProgressDialog(null);
		iHwcBizMainImpl.updateCollection(cr,
				productInfoView.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj,
							Code code) {
						productInfoView.dismissProgressDialog();
						switch (code) {
						case OK:
							// Both branches call setAttenImg. On failure, the server's message is
							// shown as well.
							if (obj.isSuccess()) {
								productInfoView.setAttenImg();
							} else {
								SimpleHUD.showInfoMessage(productInfoView.getContext(),
										obj.getMsg());
								productInfoView.setAttenImg();
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(productInfoView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(productInfoView.getContext(), code +
									"");
						}
					}
				});
	}
	public void buy() {
		
	}
	/**
	 * No progress dialog is shown for this request. On OK, the whole response is passed to
	 * openProductSuite.
	 */
	public void getProductSuite(Long pid,Long shop_id){
		ProductSuiteGetRequest t=new ProductSuiteGetRequest();
		t.setShop_id(shop_id);
		t.setPid(pid);
		t.setUser_id_by(Member.getInstance().getUser_id());
		t.setImei(Constant.IMEI);
		iHwcBizMainImpl.getShopProductSuites(t, productInfoView.getContext(), new IResult<ProductSuiteGetResponse>(){

			@Override
			public void result(ProductSuiteGetResponse obj,
					Code code) {
				switch (code) {
				case OK:
					if(obj.isSuccess()){
						productInfoView.openProductSuite(obj);
					}else{
						// Shows a fixed prefix ("program error, code:") followed by the server's
						// message.
						SimpleHUD.showErrorMessage(productInfoView.getContext(),"程序出错,代码:"+obj.getMsg());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productInfoView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productInfoView.getContext(), code + "");
					break;
				}
				
			}
			
		});
	}
	/**
	 * On OK, the response is passed to showDisCodeDialog without checking isSuccess here.
	 */
	public void createInvitationCode(Long pid,Long shop_id){
		InvitationCodeRequest rs=new InvitationCodeRequest();
		rs.setShop_id(shop_id);
		rs.setUser_id_by(Member.getInstance().getUser_id());
		rs.setPid(pid);
		rs.setImei(Constant.IMEI);
		productInfoView.showProgressDialog(null);
		iHwcBizMainImpl.createInvitationCode(rs, productInfoView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				productInfoView.dismissProgressDialog();
				switch (code) {
				case OK:
					productInfoView.showDisCodeDialog(obj);
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productInfoView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productInfoView.getContext(), code + "");
					break;
				}
			}
		});
	}
	/**
	 * Sends the shop id and the current location from Mlocation, but no user id. Only a successful
	 * response that carries shop info updates the view. Codes other than OK and TIME_OUT are
	 * ignored without any message.
	 */
	public void getShopMobile(Long shopid){
		ShopInfoRequest sir = new ShopInfoRequest();
		sir.setShop_id(shopid);
		sir.setImei(Constant.IMEI);
		sir.setLatitude(Mlocation.getInstance().getLatitude());
		sir.setLongitude(Mlocation.getInstance().getLongitude());
		iHwcBizMainImpl.searchSimpleShopInfo(sir,
				productInfoView.getContext(),
				new IResult<ShopInfoResponse>(){
					@Override
					public void result(
							ShopInfoResponse obj,
							Code code) {
						switch (code) {
						case OK:
							if(obj.isSuccess()&&obj.getShopInfo()!=null){
								productInfoView.setMobile(obj.getShopInfo());
							}
							
							break;
						case TIME_OUT:

							ErrorUtil.showTimeOut(productInfoView.getContext());

							break;
						default:

							break;
						}

					}
				});
	}
	/**
	 * codeid must parse as a long. Otherwise Long.parseLong throws a NumberFormatException before
	 * any request is sent. The shop id comes from Member, not from a product.
	 */
	public void updateInvitationCode(String name,String phone,String codeid){
		InvitationCodeRequest rs=new InvitationCodeRequest();
		rs.setShop_id(Member.getInstance().getShop_id());
		rs.setUser_id_by(Member.getInstance().getUser_id());
		rs.setInvitation_name(name);
		rs.setInvitation_mobile(phone);
		rs.setId(Long.parseLong(codeid));
		rs.setImei(Constant.IMEI);
		iHwcBizMainImpl.updateInvitationCode(rs, productInfoView.getContext(), new IResult<ResponseBase>() {
			@Override
			public void result(ResponseBase obj, Code code) {
				switch (code) {
				case OK:
						// The success text is shown only when obj.isSuccess(). Otherwise the
						// server message is shown.
						if (obj.isSuccess()) {
							SimpleHUD.showSuccessMessage(productInfoView.getContext(), "信息提交成功!");
						} else {
							SimpleHUD.showInfoMessage(productInfoView.getContext(), obj.getMsg());
						}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(productInfoView.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(productInfoView.getContext(), code + "");
					break;
				}
			}
		});
	}
	/**
	 * Does the reverse of updateCollection, taking the product and shop ids from the given item.
	 */
	public void delCollection(DProduct item){
		CollectionsRequest cr = new CollectionsRequest();
    	cr.setUser_id_by(Member.getInstance().getUser_id());
		cr.setContent_id(item.getPid());
		cr.setCat("PRODUCT");//商品
		cr.setShop_id(item.getShop_id());
		cr.setImei(Constant.IMEI);
		productInfoView.showProgressDialog(null);
		iHwcBizMainImpl.deleteCollection(cr,
				productInfoView.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj,
							Code code) {
						productInfoView.dismissProgressDialog();
						switch (code) {
						case OK:
							// Both branches call setUnAttenImg. On failure, the server's message
							// is shown as well.
							if (obj.isSuccess()) {
								productInfoView.setUnAttenImg();
							} else {
								SimpleHUD
										.showInfoMessage(productInfoView.getContext(),
												obj.getMsg());
								productInfoView.setUnAttenImg();
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(productInfoView.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(productInfoView.getContext(), code +
									"");
						}
					}
				});
	}
	/**
	 * Reuses the product detail request with cat "MAGAZINE" to ask for the product's images. The
	 * response is used only to show or hide the "more" control.
	 */
	public void getMagazine(Long pid,Long shop_id){
		ProductGetDetailRequest p=new ProductGetDetailRequest();
		p.setPid(pid);
		p.setShop_id(shop_id);
		p.setCat("MAGAZINE");
		p.setImei(Constant.IMEI);
		iHwcBizMainImpl.getOneProductImages(p, productInfoView.getContext(), new IResult<MagazineResponse>() {

			@Override
			public void result(MagazineResponse obj, Code code) {
					switch (code) {
					case OK:
						// hideMore(false) runs when at least one entity comes back; hideMore(true)
						// runs when the list is null or empty.
						if(obj.getEntities()!=null&&obj.getEntities().size()>0){
							productInfoView.hideMore(false);
						}else{
							productInfoView.hideMore(true);
						}
						break;
					case TIME_OUT:
						ErrorUtil.showTimeOut(productInfoView.getContext());
						break;
					default:
						SimpleHUD.showErrorMessage(productInfoView.getContext(), code + "");
						break;
					}
			}
		});
	}
	/**
	 * Builds a single cart entry with action "add". The quantity comes from getSale_num. The price
	 * is set in order of precedence, each later step overriding the earlier one: base price, then
	 * the suite's sale price, then the promotion price. For example, a base price of 100, a suite
	 * price of 90 and a promotion price of 80 give 80.
	 */
	public void addShopCart(DProduct obj,final DialogPlus dialog) {
		CartRequest request=new CartRequest();
		Cart cart = new Cart();
		cart.setTitle(obj.getName());
		cart.setAction("add");
		cart.setShop_name(obj.getShop_name());
		cart.setUser_id(Member.getInstance().getUser_id());
		cart.setSid(obj.getShop_id());
		cart.setPid(obj.getPid());
		cart.setPrice(obj.getPrice());
		cart.setNum(obj.getSale_num());
		// The suite price and details apply only when the product is a suite and its psuite is
		// present.
		if(obj.isSuite()&&obj.getPsuite()!=null){
			cart.setSuite_id(obj.getPsuite().getSuite_id());
			cart.setSuite_descript(obj.getPsuite().getDescript());
			cart.setPrice(obj.getPsuite().getSale_price());
		}
		if(obj.getProminfo()!=null){
			cart.setPrice(obj.getProminfo().getProm_price());
		}
		request.setCarts(cart);
			productInfoView.showProgressDialog("正在为您加入购物车");
			iHwcBizMainImpl.addorupdateShoppingcart(request,
					productInfoView.getContext(),
					new IResult<ResponseBase>() {

						@Override
						public void result(ResponseBase obj,
								Code code) {
							productInfoView.dismissProgressDialog();
							switch (code) {
							case OK:
								if (obj.isSuccess()) {
									ToastUtil.show(productInfoView.getContext(),
											"加入购物车成功~");
									// The dialog is optional and is closed only on success, so
									// after a failure it stays open for another try.
									if (dialog != null) {
										dialog.dismiss();
									}
								} else {
									SimpleHUD.showInfoMessage(productInfoView.getContext(),
											obj.getMsg());
								}
								break;
							case TIME_OUT:
								ErrorUtil.showTimeOut(productInfoView.getContext());
								break;
							default:
								SimpleHUD.showErrorMessage(productInfoView.getContext(), code +
										"");
							}
						}

					});
	}
}
