/*
 * Loads three things for a product-category screen: a hot-goods grid, the default shop-category
 * grid, and the shops for a chosen category. Each method builds a request with the current
 * location, member user id and IMEI, then calls the shared business object asynchronously. The
 * callback sends the result to the view interface. On an OK code the callback builds an adapter or
 * starts an activity. On TIME_OUT it shows the shared timeout notice. Any other code shows the
 * code's text. The two adapters are kept in public fields once their requests succeed.
 */
package com.callerex.member.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.taltavel.api.base.Advert;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.request.ProductRecommendRequest;
import com.taltavel.api.request.ShopCatGetRequest;
import com.taltavel.api.response.ShopAndShopProductInfoResponse;
import com.taltavel.api.response.ShopCatGetResponse;
import com.taltavel.api.response.SubjectProductReponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HotGoodsAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.shop.NewShopInfoActivity;
import com.callerex.member.view.activity.shop.ShopListActivity;
import com.callerex.member.view.activity.view.INewProductCategoryView;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

public class NewProductCategoryPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Category grid adapter. It stays null until setItemCat gets an OK response with at least one
     * item.
     */
    public ProductCategoryAdapter adapter2;
    /**
     * Hot-goods grid adapter. It stays null until setPromProdcut gets an OK response.
     */
    public HotGoodsAdapter adapter;
    /**
     * Subject list from the latest successful setPromProdcut response. The adapter in the field
     * above is built from it.
     */
    private List<Advert> adList;
    private INewProductCategoryView productCategoryView;
    private Gson gson;

    public NewProductCategoryPresenter(INewProductCategoryView productCategoryView) {
        this.productCategoryView = productCategoryView;
        // The business object comes from the application context, so it does not depend on this
        // view's lifetime. Each call still passes the view's own context.
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    public void setPromProdcut() {
        RequestBase t = new RequestBase();
        t.setLatitude(Mlocation.getInstance().getLatitude());
        t.setLongitude(Mlocation.getInstance().getLongitude());
        t.setUser_id_by(Member.getInstance().getUser_id());
        t.setImei(Constant.IMEI);
        // The dialog opened here is closed first thing in the callback, whatever the result code.
        // This keeps it from staying on screen after a timeout or error.
        productCategoryView.showProgressDialog(null);
        iHwcBizMainImpl.getSubjectProduct(t, productCategoryView.getContext(), new IResult<SubjectProductReponse>() {
            @Override
            public void result(SubjectProductReponse obj, Code code) {
                // Closing the dialog comes before the switch so that every branch closes it.
                productCategoryView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        adList = obj.getSubject();
                        adapter = new HotGoodsAdapter(productCategoryView.getContext(), adList, R.layout.item_hotgoods, null);
                        productCategoryView.setHotGridAdapter(adapter);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(productCategoryView.getContext());
                        break;
                    default:
                        // The Code value is turned into a string with an empty concat, so the user
                        // sees the enum constant's text.
                        SimpleHUD.showErrorMessage(productCategoryView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    public void setItemCat() {
        ShopCatGetRequest sc = new ShopCatGetRequest();
        sc.setLatitude(Mlocation.getInstance().getLatitude());
        sc.setLongitude(Mlocation.getInstance().getLongitude());
        sc.setUser_id_by(Member.getInstance().getUser_id());
        sc.setImei(Constant.IMEI);
        // Writes the serialized request to standard output. The request sent is not changed by
        // this.
        System.out.println(gson.toJson(sc));
        iHwcBizMainImpl.getdefaultshopcat(sc, productCategoryView.getContext(), new IResult<ShopCatGetResponse>() {
            @Override
            public void result(ShopCatGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A null or empty item list leaves any grid adapter already set in place.
                        // The load page is still cleared below.
                        if (obj.getItems() != null && obj.getItems().size() > 0) {
                            adapter2 = new ProductCategoryAdapter(productCategoryView.getContext(), obj.getItems(), R.layout.item_product_category, null);
                            productCategoryView.setGridAdapter(adapter2);
                        }
                        // The loading page is cleared only on OK. After a timeout or error it
                        // stays as it was.
                        productCategoryView.clearLoadPage();
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(productCategoryView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(productCategoryView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * cid is final so the callback can pass it to the shop list when several shops match.
     */
    public void selCategoryGoTo(final Long cid) {
        ProductRecommendRequest pr = new ProductRecommendRequest();
        pr.setLatitude(Mlocation.getInstance().getLatitude());
        pr.setLongitude(Mlocation.getInstance().getLongitude());
        pr.setUser_id_by(Member.getInstance().getUser_id());
        pr.setCid(cid);
        pr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getshopproductbycid(pr, productCategoryView.getContext(), new IResult<ShopAndShopProductInfoResponse>() {
            @Override
            public void result(ShopAndShopProductInfoResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // With no matching shops, the callback shows an info message and returns
                        // before any navigation.
                        if (obj.getShops() == null || obj.getShops().size() == 0) {
                            SimpleHUD.showInfoMessage(productCategoryView.getContext(), "没有该种类的门店");
                            return;
                        }
                        // A single shop opens its page directly, several shops open the list
                        if (obj.getShops().size() <= 1) {
                            Intent intent = new Intent(productCategoryView.getContext(), NewShopInfoActivity.class);
                            // Extra key "0" carries the single shop's sid for the shop page.
                            intent.putExtra("0", obj.getShops().get(0).getSid());
                            productCategoryView.getContext().startActivity(intent);
                        } else if (obj.getShops().size() > 1) {
                            Intent intent = new Intent(productCategoryView.getContext(), ShopListActivity.class);
                            // For several shops, the category id goes under key "0" instead, so
                            // the list screen receives the category rather than any shop id.
                            intent.putExtra("0", cid);
                            productCategoryView.getContext().startActivity(intent);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(productCategoryView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(productCategoryView.getContext(), code + "");
                        break;
                }
            }
        });
    }

}
