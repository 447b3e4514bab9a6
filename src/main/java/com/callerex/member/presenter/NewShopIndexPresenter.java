/*
 * Drives a single shop's page through the view interface. It loads the shop header, loads the
 * first page of on-sale products and more pages after it, follows or unfollows the shop, and loads
 * the shop's categories. A shop id of -1 is treated as "no shop": setData, refresh and more show
 * an error and send no request. refresh always asks for page 1. more asks for the page the caller
 * supplies and reports whether more pages may follow. Both use page_size. getShopCat puts a
 * synthetic category with cid -1 in front of the shop's categories. refresh and more treat that
 * same -1 as "no category filter".
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.ProductItem;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.AttentionShopCancelReuqest;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.api.response.ShopProductItemGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IShopIndexView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class NewShopIndexPresenter {
    /**
     * Category list handed to the view by getShopCat. Entry 0 is the synthetic cid -1 item. Each
     * call appends to this list.
     */
    public List<ProductItem> items = new ArrayList<ProductItem>();
    public Gson gson;
    private IHwcBizMain iHwcBizMainImpl;
    private IShopIndexView shopIndexView;
    /**
     * Page size sent with every product request. more also uses it to decide whether another page
     * may exist.
     */
    private int page_size = 10;

    public NewShopIndexPresenter(IShopIndexView shopIndexView) {
        this.shopIndexView = shopIndexView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }


    /**
     * sid is unboxed for the -1 comparison.
     */
    public void setData(Long sid) {
        if (sid == -1) {
            SimpleHUD.showErrorMessage(shopIndexView.getContext(), "获取门店信息失败");
            return;
        }
        // The request carries location, city and district as well as the shop id, and asks only
        // for on-sale data.
        ShopInfoRequest sir = new ShopInfoRequest();
        sir.setShop_id(sid);
        sir.setNum(6);
        sir.setUser_id_by(Member.getInstance().getUser_id());
        sir.setImei(Constant.IMEI);
        sir.setLatitude(Mlocation.getInstance().getLatitude());
        sir.setLongitude(Mlocation.getInstance().getLongitude());
        sir.setGcity(Mlocation.getInstance().getCity());
        sir.setGdistrict(Mlocation.getInstance().getDistrict());
        sir.setStatus("onsale");
        // Closed at the start of the callback, before the switch.
        shopIndexView.showProgressDialog(null);
        iHwcBizMainImpl.searchShopInfo(sir, shopIndexView.getContext(), new IResult<ShopInfoResponse>() {
            @Override
            public void result(ShopInfoResponse obj, Code code) {
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        // An OK transport code can still carry a business failure. In that case
                        // the server's message is shown instead of updating the view.
                        if (obj.isSuccess()) {
                            shopIndexView.setAttention(obj.getShopInfo().getIs_attention());
                            shopIndexView.setShopMsg(obj.getShopInfo(), obj.getPromotionCount() + "");
                            shopIndexView.setShopIcon(obj.getShopInfo().getLogo_path(), obj.getShopInfo().getPic_path());
                            // The full response is handed to the view after the header fields have
                            // been set.
                            shopIndexView.getShopInfo(obj);
                        } else {
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * cid -1 means "all products" and leaves the category filter unset. order is passed straight
     * through as the sort field.
     */
    public void refresh(Long sid, long cid, String order, boolean desc) {
        if (sid == -1) {
            SimpleHUD.showErrorMessage(shopIndexView.getContext(), "获取门店信息失败");
            return;
        }
        ProductSearchRequest ps = new ProductSearchRequest();
        ps.setStatus("onsale");
        ps.setShop_id(sid);
        ps.setImei(Constant.IMEI);
        ps.setProduct_order_by(order);
        ps.setPage_size(page_size);
        ps.setLatitude(Mlocation.getInstance().getLatitude());
        ps.setLongitude(Mlocation.getInstance().getLongitude());
        ps.setGcity(Mlocation.getInstance().getCity());
        ps.setGdistrict(Mlocation.getInstance().getDistrict());
        // refresh always restarts from page 1. Later pages are loaded through more.
        ps.setPage(1);
        if (cid != -1)
            ps.setCid(cid);
        if (desc)
            ps.setProduct_order_by_method("asc");
        iHwcBizMainImpl.getOneShopProduct(ps, shopIndexView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                // The callback closes a progress dialog even though refresh does not open one
                // itself.
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        shopIndexView.dismissProgressDialog();
                        // A null product list leaves the view's current list untouched.
                        if (obj.getProducts() != null)
                            shopIndexView.refresh(obj.getProducts());
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * mCurIndex is the page number requested. Page numbering starts at 1, as in refresh.
     */
    public void more(long sid, long cid, String order, boolean desc, int mCurIndex) {
        if (sid == -1) {
            SimpleHUD.showErrorMessage(shopIndexView.getContext(), "获取门店信息失败");
            return;
        }
        ProductSearchRequest ps = new ProductSearchRequest();
        ps.setStatus("onsale");
        ps.setShop_id(sid);
        ps.setImei(Constant.IMEI);
        ps.setProduct_order_by(order);
        ps.setPage_size(page_size);
        ps.setPage(mCurIndex);
        ps.setLatitude(Mlocation.getInstance().getLatitude());
        ps.setLongitude(Mlocation.getInstance().getLongitude());
        ps.setGcity(Mlocation.getInstance().getCity());
        ps.setGdistrict(Mlocation.getInstance().getDistrict());
        if (cid != -1)
            ps.setCid(cid);
        if (desc)
            ps.setProduct_order_by_method("asc");
        iHwcBizMainImpl.getOneShopProduct(ps, shopIndexView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // The load page is cleared before the products are checked, so it is
                        // cleared on OK even when products are null.
                        shopIndexView.clearLoadPage();
                        boolean hasMore = true;
                        // With page_size 10, a full page of 10 passes hasMore true to the view, and
                        // a short page of 7 passes false.
                        if (obj.getProducts() != null) {
                            if (obj.getProducts().size() < page_size) {
                                hasMore = false;
                            }
                            // view.more is not called when the product list is null. The load page
                            // has already been cleared.
                            shopIndexView.more(obj.getProducts(), hasMore);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(shopIndexView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * Follows a shop. The request is tagged with category "SHOP".
     */
    public void attention(Long sid) {
        CollectionsRequest cr = new CollectionsRequest();
        cr.setShop_id(sid);
        cr.setUser_id_by(Member.getInstance().getUser_id());
        cr.setCat("SHOP");
        cr.setImei(Constant.IMEI);
        shopIndexView.showProgressDialog(null);
        iHwcBizMainImpl.attentionShop(cr, shopIndexView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(shopIndexView.getContext(), "关注成功！");
                            // The view's follow state is set only after the server reports
                            // success.
                            shopIndexView.setAttention(true);
                        } else {
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * Unfollows a single shop. The request takes a list of ids, so the one sid is wrapped in a
     * one-element list.
     */
    public void cancelAttention(Long sid) {
        AttentionShopCancelReuqest asc = new AttentionShopCancelReuqest();
        List<Long> list = new ArrayList<Long>();
        list.add(sid);
        asc.setShop_ids(list);
        asc.setUser_id_by(Member.getInstance().getUser_id());
        asc.setImei(Constant.IMEI);
        shopIndexView.showProgressDialog(null);
        iHwcBizMainImpl.cancelAttentionShop(asc, shopIndexView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(shopIndexView.getContext(), "取消成功");
                            // The view's follow state is cleared only after the server reports
                            // success.
                            shopIndexView.setAttention(false);
                        } else {
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * Sends only the shop id and IMEI. No progress dialog is shown for this request.
     */
    public void getShopCat(Long sid) {
        RequestBase rb = new RequestBase();
        rb.setShop_id(sid);
        rb.setImei(Constant.IMEI);
        iHwcBizMainImpl.getProductItemCat(rb, shopIndexView.getContext(), new IResult<ShopProductItemGetResponse>() {
            @Override
            public void result(ShopProductItemGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getItems() != null && obj.getItems().size() >= 0) {
                                // First entry is the "all products" category (cid -1), followed by the shop's categories
                                for (int i = 0; i < obj.getItems().size() + 1; i++) {
                                    if (i == 0) {
                                        ProductItem item = new ProductItem();
                                        item.setCid(-1L);
                                        item.setName("全部商品");
                                        items.add(item);
                                    } else
                                        items.add(obj.getItems().get(i - 1));
                                }
                            }
                            // setCat is called on every successful response, even when the server
                            // list is null. In that case the view gets items as it already was.
                            shopIndexView.setCat(items);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                }
            }
        });
    }
}
