/*
 * Feeds the nearby-shops screen with category tabs, a first page of shops with their products, and
 * further pages on demand. Each request carries the location from Mlocation, the member id and
 * Constant.IMEI, and goes through the shared IHwcBizMain. Results are passed to the INearView.
 * Page size is fixed at 12 and num is 3 for both list calls. When the search key is empty, the
 * first page is also cached as Gson JSON under a fixed key in CacheDataUtil.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ShopItem;
import com.taltavel.api.request.ProductRecommendRequest;
import com.taltavel.api.request.ShopCatGetRequest;
import com.taltavel.api.response.ShopAndShopProductInfoResponse;
import com.taltavel.api.response.ShopCatGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.adapter.ShopListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.CacheDataUtil;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.INearView;
import com.callerex.member.view.activity.view.IShopListView;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

public class ShopListPresenter {

    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Set only by the INearView constructor. Every request method reads it, so those methods need
     * a presenter built with that constructor.
     */
    private INearView iNearView;
    /**
     * Set only by the IShopListView constructor; no method here reads it.
     */
    private IShopListView shopListView;
    public ShopListAdapter adapter;
    public List<DShop> shops;
    /**
     * Shared by refresh and more, so every page is requested with the same size.
     */
    private int pagesize = 12;
    /**
     * Category adapter, replaced each time setItemCat receives a non-empty list.
     */
    public ProductCategoryAdapter adapter2;
    private CacheDataUtil cacheDataUtil;
    public Gson gson;

    public ShopListPresenter(INearView iNearView) {
        this.iNearView = iNearView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
        cacheDataUtil = CacheDataUtil.getInstance(App.mContext);
    }

    public ShopListPresenter(IShopListView shopListView) {
        this.shopListView = shopListView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        cacheDataUtil = CacheDataUtil.getInstance(App.mContext);
        gson = new Gson();
    }

    //第一页 刷新
    public void refresh(Long cid, String key) {
        // Always asks for page 1. refresh opens no dialog itself, but its callback still closes
        // the view's dialog for every Code.
        ProductRecommendRequest pr = new ProductRecommendRequest();
        pr.setLatitude(Mlocation.getInstance().getLatitude());
        pr.setLongitude(Mlocation.getInstance().getLongitude());
        pr.setGcity(Mlocation.getInstance().getCity());
        pr.setGdistrict(Mlocation.getInstance().getDistrict());
        // The member id is added only when set, so a signed-out user still gets results.
        if (Member.getInstance().getUser_id() != null)
            pr.setUser_id_by(Member.getInstance().getUser_id());
        pr.setCid(cid);
        pr.setPage(1);
        pr.setNum(3);
        pr.setPage_size(pagesize);
        pr.setImei(Constant.IMEI);
        pr.setQuery(key);
        iHwcBizMainImpl.searchShopsWithProducts(pr, iNearView.getContext(), new IResult<ShopAndShopProductInfoResponse>() {
            @Override
            public void result(ShopAndShopProductInfoResponse obj, Code code) {
                iNearView.dismissProgressDialog();
                // Other codes, and OK with a failed body, give no feedback.
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            iNearView.refresh(obj.getShops());
                            // Only an unfiltered result (null or empty key) is cached. It uses the
                            // fixed key ShopAndShopProductInfoResponse with Constant.second as the
                            // third argument, so a search result never overwrites the cached first
                            // page.
                            if (key == null || key.equals(""))
                                cacheDataUtil.saveString("ShopAndShopProductInfoResponse", gson.toJson(obj), Constant.second);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iNearView.getContext());
                        break;
                }
            }
        });
    }

    //更多
    public void more(int mCurIndex, Long cid, String key) {
        // mCurIndex is passed straight through as the page number, so the caller keeps the paging
        // counter and must start it after 1.
        ProductRecommendRequest pr = new ProductRecommendRequest();
        pr.setLatitude(Mlocation.getInstance().getLatitude());
        pr.setLongitude(Mlocation.getInstance().getLongitude());
        pr.setGcity(Mlocation.getInstance().getCity());
        pr.setGdistrict(Mlocation.getInstance().getDistrict());
        if (Member.getInstance().getUser_id() != null)
            pr.setUser_id_by(Member.getInstance().getUser_id());
        pr.setCid(cid);
        pr.setPage(mCurIndex);
        pr.setNum(3);
        pr.setPage_size(pagesize);
        pr.setImei(Constant.IMEI);
        pr.setQuery(key);
        iHwcBizMainImpl.searchShopsWithProducts(pr, iNearView.getContext(), new IResult<ShopAndShopProductInfoResponse>() {
            @Override
            public void result(ShopAndShopProductInfoResponse obj, Code code) {
                // hasMore turns false only for an empty page. A page of 5 shops, short of the 12
                // requested, still reports true, so the end is learned only from the next, empty
                // response. No dialog is closed in this callback.
                boolean hasMore = true;
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getShops().size() == 0) {
                                hasMore = false;
                            }
                            iNearView.more(obj.getShops(), hasMore);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iNearView.getContext());
                        break;
                }
            }
        });
    }

    //门店类别
    public void setItemCat() {
        // Fetches shop categories. Unlike the list calls, it sets the member id even when that id
        // is null.
        ShopCatGetRequest sc = new ShopCatGetRequest();
        sc.setLatitude(Mlocation.getInstance().getLatitude());
        sc.setLongitude(Mlocation.getInstance().getLongitude());
        sc.setGcity(Mlocation.getInstance().getCity());
        sc.setGdistrict(Mlocation.getInstance().getDistrict());
        sc.setUser_id_by(Member.getInstance().getUser_id());
        sc.setImei(Constant.IMEI);
        iHwcBizMainImpl.getdefaultshopcat(sc, iNearView.getContext(), new IResult<ShopCatGetResponse>() {

            @Override
            public void result(ShopCatGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A non-empty list gets an extra first entry named 全部 with a null cid.
                        // Adapter position 0 is that entry, and server categories start at
                        // position 1.
                        if (obj.getItems() != null && obj.getItems().size() > 0) {
                            ShopItem si = new ShopItem();
                            si.setCid(null);
                            si.setName("全部");
                            obj.getItems().add(0, si);
                            adapter2 = new ProductCategoryAdapter(iNearView.getContext(), obj.getItems(), R.layout.item_product_category, null);
                            iNearView.setCatAdapter(adapter2);
                        }
                        // clearLoadPage runs on every OK, including an empty or null category
                        // list.
                        iNearView.clearLoadPage();
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iNearView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(iNearView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
