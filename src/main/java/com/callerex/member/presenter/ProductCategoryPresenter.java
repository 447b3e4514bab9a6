/*
 * Loads three parts of a product-category screen and hands each to the IProductCategoryView: a
 * horizontal list of hot-sale products, a grid of default shop categories, and promotional
 * adverts. Each loader builds a request from the current location, member id and IMEI, calls the
 * shared business object, and branches on the returned Code. OK shows the data, TIME_OUT shows a
 * timeout notice, and any other code is shown as an error message. The product list and the
 * category grid first look for a cached JSON string under their own key and skip the network when
 * one is found; only non-empty network results are written back. Adverts are fetched from the
 * network on every call.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Advert;
import com.taltavel.api.request.ProductRecommendRequest;
import com.taltavel.api.request.PromotionADGetRequest;
import com.taltavel.api.request.ShopCatGetRequest;
import com.taltavel.api.response.ProductRecommendResponse;
import com.taltavel.api.response.PromotionADGetResponse;
import com.taltavel.api.response.ShopCatGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.CacheDataUtil;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IProductCategoryView;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

public class ProductCategoryPresenter {

    private IProductCategoryView productCategoryView;

    /**
     * Business singleton obtained with the application context rather than the view's context;
     * every request in this class goes through it.
     */
    private IHwcBizMain iHwcBizMainImpl;

    /**
     * Cache that stores responses as JSON strings under the keys "PromProdcut" and "ItemCat".
     */
    private CacheDataUtil cacheDataUtil;

    /**
     * Turns cached JSON strings back into the same response types the network calls return.
     */
    private Gson gson;

    /**
     * Public and replaced on every successful load, so outside readers see the latest adapter, or
     * null before any products have been shown.
     */
    public HorizontalListViewAdapter adapter;

    public ProductCategoryAdapter adapter2;

    /**
     * Holds the most recent non-empty advert list; it is left unchanged when the server returns no
     * adverts.
     */
    private List<Advert> adList;

    public ProductCategoryPresenter(IProductCategoryView productCategoryView) {
        this.productCategoryView = productCategoryView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        cacheDataUtil = CacheDataUtil.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * A null cache value means there is no entry. Any non-null string is parsed and shown without
     * touching the network.
     */
    public void setPromProdcut() {
        String caheJosn = cacheDataUtil.getStringByKey("PromProdcut");
        if (caheJosn == null) {
            //没缓存数据-请求网络并缓存
            ProductRecommendRequest pr = new ProductRecommendRequest();
            pr.setLatitude(Mlocation.getInstance().getLatitude());
            pr.setLongitude(Mlocation.getInstance().getLongitude());
            pr.setUser_id_by(Member.getInstance().getUser_id());
            pr.setImei(Constant.IMEI);
            iHwcBizMainImpl.gethotsaleShopProduct(pr, productCategoryView.getContext(), new IResult<ProductRecommendResponse>() {
                @Override
                public void result(ProductRecommendResponse obj, Code code) {
                    switch (code) {
                        case OK:
                            //请求服务器成功：显示
                            if (obj.getProducts() != null && obj.getProducts().size() > 0) {
                                // An empty or missing product list leaves the current adapter in
                                // place and is not cached, so the next call asks the network
                                // again.
                                adapter = new HorizontalListViewAdapter(productCategoryView.getContext(),obj.getProducts(), R.layout.item_horizontallist, null);
                                productCategoryView.setListAdapter(adapter);
                                //缓存数据
                                cacheDataUtil.saveJson("PromProdcut",obj,1440);
                            }
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(productCategoryView.getContext());
                            break;
                        default:
                            // Shows the Code's string form, because this screen has no dedicated
                            // message for other failures.
                            SimpleHUD.showErrorMessage(productCategoryView.getContext(), code + "");
                            break;
                    }
                }
            });
        } else {
            //缓存有数据：显示缓存数据
            ProductRecommendResponse obj = gson.fromJson(caheJosn, ProductRecommendResponse.class);
            // Same emptiness check as on the network path, so a cached response with no products
            // sets no adapter.
            if (obj.getProducts() != null && obj.getProducts().size() > 0) {
                adapter = new HorizontalListViewAdapter(productCategoryView.getContext(), obj.getProducts(), R.layout.item_horizontallist, null);
                productCategoryView.setListAdapter(adapter);
            }
        }
    }


    /**
     * Unlike the product list, this loader also drives the page's loading state. The loading page
     * is cleared after an OK reply or a cache hit, and the error page is shown only for codes
     * other than OK and TIME_OUT. A timeout therefore leaves the loading page in place.
     */
    public void setItemCat() {
        String caheJosn = cacheDataUtil.getStringByKey("ItemCat");
        if (caheJosn == null) {
            //没缓存数据-请求网络并缓存
            ShopCatGetRequest sc = new ShopCatGetRequest();
            sc.setLatitude(Mlocation.getInstance().getLatitude());
            sc.setLongitude(Mlocation.getInstance().getLongitude());
            sc.setUser_id_by(Member.getInstance().getUser_id());
            sc.setImei(Constant.IMEI);
            iHwcBizMainImpl.getdefaultshopcat(sc, productCategoryView.getContext(), new IResult<ShopCatGetResponse>() {
                @Override
                public void result(ShopCatGetResponse obj, Code code) {
                    switch (code) {
                        case OK:

                            if (obj.getItems() != null && obj.getItems().size() > 0) {
                                adapter2 = new ProductCategoryAdapter(productCategoryView.getContext(), obj.getItems(), R.layout.item_product_category, null);
                                productCategoryView.setGridAdapter(adapter2);

                                //缓存数据
                                cacheDataUtil.saveJson("ItemCat",obj,1440);
                            }
                            // Runs even when items are empty, so an empty category reply clears
                            // the loading page with no grid set and nothing cached.
                            productCategoryView.clearLoadPage();
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(productCategoryView.getContext());
                            break;
                        default:
                            // The error page is set before the message, and only on this branch.
                            productCategoryView.showErrorPage();
                            SimpleHUD.showErrorMessage(productCategoryView.getContext(), code + "");
                            break;
                    }
                }
            });
        } else {
            //缓存有数据：显示缓存数据
            ShopCatGetResponse obj = gson.fromJson(caheJosn, ShopCatGetResponse.class);
            if (obj.getItems() != null && obj.getItems().size() > 0) {
                adapter2 = new ProductCategoryAdapter(productCategoryView.getContext(), obj.getItems(), R.layout.item_product_category, null);
                productCategoryView.setGridAdapter(adapter2);
            }
            // A cache hit clears the loading page whether or not the cached items were usable.
            productCategoryView.clearLoadPage();
        }
    }


    /**
     * Has no cache. The view receives either the advert list or a one-element drawable array, with
     * the other argument null.
     */
    public void setAD() {
        PromotionADGetRequest pdr = new PromotionADGetRequest();
        pdr.setLatitude(Mlocation.getInstance().getLatitude());
        pdr.setLongitude(Mlocation.getInstance().getLongitude());
        pdr.setUser_id_by(Member.getInstance().getUser_id());
        pdr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getMainAd(pdr, productCategoryView.getContext(), new IResult<PromotionADGetResponse>() {
            @Override
            public void result(PromotionADGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getAdverts() != null && obj.getAdverts().size() > 0) {
                            adList = obj.getAdverts();
                            productCategoryView.setPromAd(adList, null);
                        } else {
                            //返回状态正常，但是没有数据——设置默认广告图
                            int[] pic = {R.drawable.icon_defultbg};
                            // An OK reply with no adverts still gives the banner one default image
                            // instead of leaving it empty.
                            productCategoryView.setPromAd(null, pic);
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
