/*
 * Runs the same paged product search as the general search screen, limited to one shop by id and
 * shown as a grid. Accumulated products live in morelist. The adapter is built once, on the first
 * non-empty load, and later pages add to that list and notify it. A progress dialog covers each
 * request, where the general search toggles load-more instead. A later page that comes back empty
 * shows an info message rather than stopping load-more.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.ISearchView;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class SearchShopGoodsPresenter {
    /**
     * Wraps morelist; stays null until the first non-empty page arrives.
     */
    public ProductGridAdapter adapter;
    private List<DProduct> morelist = new ArrayList<>();

    private ISearchView searchView;
    private IHwcBizMain iHwcBizMainImpl;

    public SearchShopGoodsPresenter(ISearchView searchView) {
        this.searchView = searchView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * sid is sent as the shop id; page size 20, on-sale status and the stored location match the
     * general search.
     */
    public void searchProducts(final String query, final int page, long sid, final PullToRefreshLayout pullToRefreshLayout) {
        ProductSearchRequest psr = new ProductSearchRequest();
        psr.setQuery(query);
        psr.setLatitude(Mlocation.getInstance().getLatitude());
        psr.setLongitude(Mlocation.getInstance().getLongitude());
        psr.setImei(Constant.IMEI);
        psr.setPage(page);
        psr.setPage_size(20);
        psr.setStatus("onsale");
        psr.setGcity(Mlocation.getInstance().getCity());
        psr.setGdistrict(Mlocation.getInstance().getDistrict());
        psr.setShop_id(sid);
        // The dialog shown here is dismissed first in the callback, whatever the result code.
        searchView.showProgressDialog(null);
        iHwcBizMainImpl.searchProductList(psr, searchView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                searchView.dismissProgressDialog();
                // Ends the caller's load-more state when a layout was passed; null is allowed for
                // first loads.
                if (pullToRefreshLayout != null) pullToRefreshLayout.loadmoreFinish(0);
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getProducts() != null && obj.getProducts().size() > 0) {
                                // Page 1 clears earlier results so a new query starts fresh; later
                                // pages append.
                                if (page == 1)
                                    morelist.clear();
                                // A non-empty morelist means the adapter already wraps it, so only
                                // a notify is needed. Example: page 1 brings 20 items, a new
                                // adapter is made, and page 2 grows the list to 40 and notifies.
                                if (morelist.size() > 0) {
                                    morelist.addAll(obj.getProducts());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    morelist.addAll(obj.getProducts());
                                    adapter = new ProductGridAdapter(searchView.getContext(), morelist, R.layout.item_shop_product, null);
                                    searchView.setShopGrid(adapter);
                                }
                            } else {
                                // An empty page 1 shows the error page, and morelist is left as it
                                // was.
                                if (page == 1) {
                                    searchView.showErrorPage();
                                } else {
                                    // An empty later page shows a short no-more-items message and
                                    // changes nothing else.
                                    SimpleHUD.showInfoMessage(searchView.getContext(), "没有更多了");
                                }
                            }
                        } else {
                            SimpleHUD.showErrorMessage(searchView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(searchView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(searchView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
