/*
 * Runs an on-sale product search for a query and gives the result to the view as a grid adapter.
 * setData builds a request from the query, the location values held by the Mlocation singleton and
 * Constant.IMEI, then shows a progress dialog and calls the business layer asynchronously. The
 * callback dismisses the dialog and then does one of three things: installs a new adapter, shows
 * the server's message, or shows a timeout or code notice.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.MainProductsAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IHotProductListView;
import com.callerex.member.widget.SimpleHUD;

public class HotProductListPresenter {
    private IHotProductListView hotProductListView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Public, and replaced by a new instance on each successful search, so a reference taken
     * earlier keeps pointing at the old results.
     */
    public MainProductsAdapter adapter;

    public HotProductListPresenter(IHotProductListView hotProductListView) {
        this.hotProductListView = hotProductListView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setData(String query) {

    ProductSearchRequest psr=new ProductSearchRequest();
        psr.setQuery(query);
        psr.setLatitude(Mlocation.getInstance().getLatitude());
        psr.setLongitude(Mlocation.getInstance().getLongitude());
        psr.setImei(Constant.IMEI);
        psr.setGcity(Mlocation.getInstance().getCity());
        psr.setGdistrict(Mlocation.getInstance().getDistrict());
        psr.setStatus("onsale");
        // The callback dismisses this dialog as its first step, whatever the result code.
        hotProductListView.showProgressDialog(null);
        iHwcBizMainImpl.searchProductList(psr, hotProductListView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                hotProductListView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // A null product list is skipped. An empty list still gets an adapter
                            // and a setGrid call.
                            if (obj.getProducts()!=null&&obj.getProducts().size()>=0) {
                                adapter = new MainProductsAdapter(hotProductListView.getContext(), obj.getProducts(), R.layout.item_main_product, null);
                                hotProductListView.setGrid(adapter);
                            }
                        } else {
                            SimpleHUD.showErrorMessage(hotProductListView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(hotProductListView.getContext());
                        break;
                    default:
                        // Any code other than OK and TIME_OUT is shown as its string form,
                        // produced by concatenating it with an empty string.
                        SimpleHUD.showInfoMessage(hotProductListView.getContext(), "" + code);
                        break;
                }
            }
        });
    }

}
