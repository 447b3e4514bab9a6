/*
 * Drives a search screen through the ISearchView it is given. It loads saved search history from a
 * local database, fetches hot search words from the server, and pages through product search
 * results. Each loader builds an adapter from its data and passes it to the view. Product search
 * keeps one growing list, morelist, across pages: the adapter made on the first non-empty load
 * wraps that list, and later pages only add to it and notify. Server calls go through the shared
 * business singleton and answer in callbacks that switch on the result code, and a new query must
 * start at page 1 to replace earlier results.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.HotSearch;
import com.taltavel.api.base.HotWords;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.SearchHistory;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HotSearchAdapter;
import com.callerex.member.adapter.SearchAdapter;
import com.callerex.member.adapter.SearchGoodsAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.ISearchView;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.SimpleHUD;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter {
    /**
     * History adapter; stays null until setGridData2 finds at least one stored row.
     */
    public SearchAdapter adapter2;
    /**
     * Created on the first non-empty results page while morelist is empty; later pages reuse it
     * and only call notifyDataSetChanged.
     */
    public SearchGoodsAdapter listAdapter;
    public HotSearchAdapter hotSearchAdapter;
    /**
     * Replaced by the server's list on every OK hot-search reply.
     */
    private List<HotWords> hsItems = new ArrayList<HotWords>();
    /**
     * Products gathered across pages; listAdapter wraps this same list, so adding to it and
     * notifying updates the display.
     */
    private List<DProduct> morelist = new ArrayList<>();
    private ISearchView searchView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Request parameters kept between hotSearch calls; the "cat" key is overwritten on each call.
     */
    private Map<String, String> map = new HashMap<String, String>();

    public SearchPresenter(ISearchView searchView) {
        this.searchView = searchView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setGridData2() {
        // History rows are read from the local database named "hwc_member", opened with the view's
        // context.
        DbUtils dbUtils = DbUtils.create(searchView.getContext(), "hwc_member");
        try {
            List<SearchHistory> hostory = dbUtils.findAll(Selector.from(SearchHistory.class));
            // With no rows, no adapter is built and the view keeps whatever grid adapter it
            // already had.
            if (hostory != null && hostory.size() > 0) {
                // The list is reversed in place before being wrapped, so the adapter shows rows in
                // the opposite order to findAll.
                Collections.reverse(hostory);
                adapter2 = new SearchAdapter(searchView.getContext(), hostory, R.layout.item_search_history, null);
                searchView.setGridAdapter2(adapter2);
            }
        } catch (DbException e) {
            // Database errors are only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    public void hotSearch() {
        RequestBase rq = new RequestBase();
        // The category parameter limits hot words to products.
        map.put("cat", "PRODUCT");

        rq.setParams(map);
        iHwcBizMainImpl.getHotSearch(rq, searchView.getContext(), new IResult<HotSearch>() {
            @Override
            public void result(HotSearch obj, Code code) {
                switch (code) {
                    case OK:
                        // hsItems is assigned before the success flag is checked, so a reply that
                        // is not successful still replaces it.
                        hsItems = obj.getList();
                        if (obj.getSuccess().equals("true")) {
                            if (hsItems != null && hsItems.size() > 0) {
                                hotSearchAdapter = new HotSearchAdapter(searchView.getContext(), hsItems, R.layout.item_hot_search, null);
                                searchView.setHotSearchAdapter(hotSearchAdapter);
                            }
                        }
                        break;
                    // Codes other than OK and TIME_OUT are ignored here, unlike in searchProducts.
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(searchView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of 20 on-sale products, sending the query, device IMEI and the stored
     * location and city. Load-more is disabled while the request runs. The callback re-enables it
     * and, when a layout is passed, ends its load-more state.
     */
    public void searchProducts(final String query, final int page, final PullToRefreshLayout pullToRefreshLayout) {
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
        // Blocks further load-more triggers until this reply arrives, so two pages are not
        // requested at once.
        searchView.setIsCanMore(false);
        iHwcBizMainImpl.searchProductList(psr, searchView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                searchView.setIsCanMore(true);
                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.loadmoreFinish(0);
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getProducts() != null && obj.getProducts().size() > 0) {
                                // Page 1 clears old results so a fresh query replaces them.
                                // Example: page 1 returns 20 items, morelist is empty, so a new
                                // adapter is made; page 2 adds 20 more, morelist holds 40, and the
                                // existing adapter is notified.
                                if (page == 1)
                                    morelist.clear();
                                if (morelist.size() > 0) {
                                    morelist.addAll(obj.getProducts());
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    morelist.addAll(obj.getProducts());
                                    listAdapter = new SearchGoodsAdapter(searchView.getContext(), morelist, R.layout.item_search_goods, null);
                                    searchView.getListSuccess(listAdapter);
                                }
                            } else {
                                // An empty page 1 shows the error page. An empty later page turns
                                // load-more off again, overriding the true set at the top of the
                                // callback.
                                if (page == 1) {
                                    searchView.showErrorPage();
                                } else {
                                    searchView.setIsCanMore(false);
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
                        // Any other code is shown as its string form.
                        SimpleHUD.showErrorMessage(searchView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
