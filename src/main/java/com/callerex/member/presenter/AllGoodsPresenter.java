/*
 * Drives a paged, filterable product list for one shop and that shop's category picker. Both list
 * requests build the same ProductSearchRequest from the shop id, optional category, sort field,
 * keyword and the Mlocation coordinates, city and district. The first-page path replaces the
 * view's list and records the total count. The next-page path appends and works out whether more
 * pages remain. The category path prepends a synthetic entry whose cid of -1 is the same value the
 * list requests treat as "set no category".
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ProductItem;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.api.response.ShopProductItemGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IAllGoodsView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsPresenter {
    private IAllGoodsView allGoodsView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Page size of 10, sent with every list request and also used as the threshold in the
     * next-page callback.
     */
    private int page_size = 10;
    /**
     * Set from total_results of the last OK first-page response; the next-page path does not
     * update it.
     */
    public int totalcount;
    /**
     * Category list that getShopCat fills and passes to setCat.
     */
    public List<ProductItem> items = new ArrayList<>();

    public AllGoodsPresenter(IAllGoodsView allGoodsView) {
        this.allGoodsView = allGoodsView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * A sid of -1 stops the call with an error HUD before any request is built. A cid of -1 sets
     * no category and an empty keyword sets no query. Page 1 is requested on every call that gets
     * past the sid check.
     */
    public void refresh(long sid, long cid, String order, boolean desc, String keyWord) {
        if (sid == -1) {
            SimpleHUD.showErrorMessage(allGoodsView.getContext(), "获取门店信息失败");
            return;
        }
        ProductSearchRequest ps = new ProductSearchRequest();
        // Putting the literal first means a null keyWord does not throw; null is not equal to "",
        // so setQuery receives null in that case.
        if (!"".equals(keyWord)) {
            ps.setQuery(keyWord);
        }

        // The four location fields are read from the Mlocation singleton at the moment of the
        // call, not when the callback runs.
        ps.setLatitude(Mlocation.getInstance().getLatitude());
        ps.setLongitude(Mlocation.getInstance().getLongitude());
        ps.setGcity(Mlocation.getInstance().getCity());
        ps.setGdistrict(Mlocation.getInstance().getDistrict());

        ps.setStatus("onsale");
        ps.setShop_id(sid);
        ps.setImei(Constant.IMEI);
        ps.setProduct_order_by(order);

        ps.setPage_size(page_size);
        ps.setPage(1);


        if (cid != -1)
            ps.setCid(cid);

        // When desc is true the order method is set to the string "asc". When false it is left
        // unset on the request.
        if (desc)
            ps.setProduct_order_by_method("asc");

        allGoodsView.showProgressDialog(null);
        iHwcBizMainImpl.getOneShopProduct(ps, allGoodsView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                // Dismissed first so the dialog opened above closes on every outcome.
                allGoodsView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        totalcount = obj.getTotal_results();
                        // A null products list shows the error page. An empty but non-null list is
                        // still passed to refresh.
                        if (obj.getProducts() != null) {
                            allGoodsView.refresh(obj.getProducts());
                        } else {
                            allGoodsView.showErrorPage();
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(allGoodsView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(allGoodsView.getContext(), "" + code);
                        break;
                }
            }
        });
    }

    /**
     * Builds the same request as refresh, except that the page comes from mCurIndex and no
     * progress dialog is shown. The caller decides which page is next.
     */
    public void more(long sid, long cid, String order, boolean desc, int mCurIndex, String keyWord) {
        if (sid == -1) {
            SimpleHUD.showErrorMessage(allGoodsView.getContext(), "获取门店信息失败");
            return;
        }
        ProductSearchRequest ps = new ProductSearchRequest();
        if (!"".equals(keyWord)) {
            ps.setQuery(keyWord);
        }

        ps.setLatitude(Mlocation.getInstance().getLatitude());
        ps.setLongitude(Mlocation.getInstance().getLongitude());
        ps.setGcity(Mlocation.getInstance().getCity());
        ps.setGdistrict(Mlocation.getInstance().getDistrict());

        ps.setStatus("onsale");
        ps.setShop_id(sid);
        ps.setImei(Constant.IMEI);
        ps.setProduct_order_by(order);

        ps.setPage_size(page_size);
        ps.setPage(mCurIndex);


        if (cid != -1)
            ps.setCid(cid);

        if (desc)
            ps.setProduct_order_by_method("asc");
        iHwcBizMainImpl.getOneShopProduct(ps, allGoodsView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                // hasMore only turns false when a non-null page holds fewer than page_size items,
                // for example 7 of 10. A null products list keeps it true and is still handed to
                // more.
                boolean hasMore = true;
                switch (code) {
                    case OK:
                        // The load-more indicator is cleared only on OK. On time-out or other
                        // codes this callback does not clear it.
                        allGoodsView.clearLoadPage();
                        if (obj.getProducts() != null) {
                            if (obj.getProducts().size() < page_size) {
                                hasMore = false;
                            }
                        }
                        allGoodsView.more(obj.getProducts(), hasMore);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(allGoodsView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(allGoodsView.getContext(), "" + code);
                        break;
                }
            }
        });
    }


    /**
     * Fetches the shop's product categories behind a progress dialog. A successful response with
     * at least one item reaches setCat. A failed or empty response makes no view call beyond
     * dismissing the dialog.
     */
    public void getShopCat(Long sid) {
        final RequestBase rb = new RequestBase();
        rb.setShop_id(sid);
        rb.setImei(Constant.IMEI);
        allGoodsView.showProgressDialog(null);
        iHwcBizMainImpl.getProductItemCat(rb, allGoodsView.getContext(), new IResult<ShopProductItemGetResponse>() {
            @Override
            public void result(ShopProductItemGetResponse obj, Code code) {
                allGoodsView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getItems() != null && obj.getItems().size() > 0) {

                                // First entry is a synthetic "all goods" category with cid -1
                                for (int i = 0; i < obj.getItems().size() + 1; i++) {
                                    // The loop runs one more time than the server list size, so
                                    // index 0 holds the synthetic entry and index i holds server
                                    // item i-1. For example, three server categories produce four
                                    // entries, and entry 1 is server item 0.
                                    if (i == 0) {
                                        ProductItem item = new ProductItem();
                                        item.setCid((long) -1);
                                        item.setName("全部商品");
                                        // Entries are appended to the items field, which this
                                        // method never clears, so each call adds to whatever the
                                        // list already holds.
                                        items.add(item);
                                    } else {
                                        items.add(obj.getItems().get(i - 1));
                                    }
                                }
                                allGoodsView.setCat(items);
                            }
                        }
                        break;

                    case TIME_OUT:
                        ErrorUtil.showTimeOut(allGoodsView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(allGoodsView.getContext(), "" + code);
                        break;
                }
            }
        });
    }
}
