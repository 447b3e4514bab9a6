/*
 * Builds product-list searches for the lottery product screens and sends each result to the
 * IndianaView given to the constructor. All four public methods fill a DuobaoProductRequest in the
 * same way. Each sets the saved latitude and longitude preferences, the Mlocation city and
 * district, the device IMEI and a page size of 10. They differ only in the sort key and the page
 * number: "created" gives newest and "times_used" gives hot. The no-argument methods load page 1
 * and pass it to refresh, and the index methods load later pages and pass them to more. Only the
 * page-1 callbacks dismiss the view's progress dialog, and nothing here shows it.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.request.DuobaoProductRequest;
import com.taltavel.api.response.DuobaoProductListResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.view.IndianaView;
import com.callerex.member.widget.SimpleHUD;

public class IndianaPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    private IndianaView indianaView;
    private Gson gson;
    private int page_size=10;
    public IndianaPresenter(IndianaView indianaView){
        this.indianaView=indianaView;
        // The business client comes from its singleton accessor with the application context,
        // while each request passes the view's context for the call itself.
        iHwcBizMainImpl=IHwcBizMainImpl.getInstance(App.mContext);
        gson=new Gson();
    }
    /***
     * 查询最新夺宝商品
     */
    public void getNewIndiana(){
        DuobaoProductRequest productRequest=new DuobaoProductRequest();
        // Coordinates are read as strings from preferences and are null if never saved, while city
        // and district come from the Mlocation singleton.
        productRequest.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
        productRequest.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
        productRequest.setGcity(Mlocation.getInstance().getCity());
        productRequest.setGdistrict(Mlocation.getInstance().getDistrict());
        // Newest first: the list is sorted by creation time, descending.
        productRequest.setProduct_order_by("created");
        productRequest.setProduct_order_by_method("desc");
        productRequest.setImei(Constant.IMEI);
        // Always page 1 of 10. getNewIndiana(int) fetches later pages with the same sort and size,
        // so page n holds items 10(n-1)+1 to 10n; page 3 holds items 21 to 30.
        productRequest.setPage(1);
        productRequest.setPage_size(10);
        iHwcBizMainImpl.opensearchProductsList(productRequest, indianaView.getContext(), new IResult<DuobaoProductListResponse>() {
            @Override
            public void result(DuobaoProductListResponse obj, Code code) {
                // The dialog is dismissed before the code is checked, so it closes on every
                // outcome, including codes that fall to the default branch and show nothing else.
                indianaView.dismissProgressDialog();
                switch (code){
                    case OK:
                        // A transport OK can still carry a business failure. isSuccess tells the
                        // two apart, and a failure shows the error page rather than an empty list.
                        if(obj.isSuccess()){
                            indianaView.refresh(obj.getEntities());
                        }else{
                            indianaView.showErrorPage();
                        }
                        break;
                    // A timeout shows a message and then the error page; all other non-OK codes
                    // are ignored without feedback.
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(indianaView.getContext());
                        indianaView.showErrorPage();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /***
     * 夺宝商品
     * @param index
     */
    public void getNewIndiana(int index){
        DuobaoProductRequest productRequest=new DuobaoProductRequest();
        productRequest.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
        productRequest.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
        productRequest.setGcity(Mlocation.getInstance().getCity());
        productRequest.setGdistrict(Mlocation.getInstance().getDistrict());
        productRequest.setProduct_order_by("created");
        productRequest.setProduct_order_by_method("desc");
        productRequest.setImei(Constant.IMEI);
        productRequest.setPage(index);
        productRequest.setPage_size(10);
        iHwcBizMainImpl.opensearchProductsList(productRequest, indianaView.getContext(), new IResult<DuobaoProductListResponse>() {
            @Override
            public void result(DuobaoProductListResponse obj, Code code) {
                // Unlike the page-1 call, this callback neither dismisses a dialog nor checks
                // isSuccess. The entity list must be non-null here, because its size is read
                // directly.
                switch (code){
                    case OK:
                        // The flag tells the view whether more pages may follow. Any non-empty
                        // page passes true, so the end is found only when a page comes back empty.
                        // A last page of 4 items still reports true, and the next request returns
                        // 0 items and reports false.
                        if(obj.getEntities().size()>0){
                            indianaView.more(obj.getEntities(), true);
                        }else{
                            indianaView.more(obj.getEntities(), false);
                        }
                        break;
                    // A timeout on a later page replaces the whole screen with the error page and
                    // shows no message.
                    case TIME_OUT:
                        indianaView.showErrorPage();
                        break;
                    default:break;
                }
            }
        });
    }
    /***
     * 热门夺宝商品
     */
    public void getHotIndiana(){
        DuobaoProductRequest productRequest=new DuobaoProductRequest();
        productRequest.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
        productRequest.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
        productRequest.setGcity(Mlocation.getInstance().getCity());
        productRequest.setGdistrict(Mlocation.getInstance().getDistrict());
        // Hot items are sorted by times_used, descending; the rest of the request matches
        // getNewIndiana.
        productRequest.setProduct_order_by("times_used");
        productRequest.setProduct_order_by_method("desc");
        productRequest.setImei(Constant.IMEI);
        productRequest.setPage(1);
        productRequest.setPage_size(10);
        iHwcBizMainImpl.opensearchProductsList(productRequest, indianaView.getContext(), new IResult<DuobaoProductListResponse>() {
            @Override
            public void result(DuobaoProductListResponse obj, Code code) {
                indianaView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            indianaView.refresh(obj.getEntities());
                        } else {
                            indianaView.showErrorPage();
                        }
                        break;
                    case TIME_OUT:
                        // The timeout outcome is the same as in getNewIndiana, but the message
                        // comes from the ERROR_TIMEOUT string resource rather than from ErrorUtil.
                        SimpleHUD.showErrorMessage(indianaView.getContext(),
                                indianaView.getContext().getResources()
                                        .getString(R.string.ERROR_TIMEOUT));
                        indianaView.showErrorPage();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /***
     * 热门夺宝更多
     * @param index
     */
    public void getHotMore(int index){
        DuobaoProductRequest productRequest=new DuobaoProductRequest();
        productRequest.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
        productRequest.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
        productRequest.setGcity(Mlocation.getInstance().getCity());
        productRequest.setGdistrict(Mlocation.getInstance().getDistrict());
        // This must keep the same sort as getHotIndiana so that successive pages continue one
        // ordering.
        productRequest.setProduct_order_by("times_used");
        productRequest.setProduct_order_by_method("desc");
        productRequest.setImei(Constant.IMEI);
        productRequest.setPage(index);
        productRequest.setPage_size(10);
        iHwcBizMainImpl.opensearchProductsList(productRequest, indianaView.getContext(), new IResult<DuobaoProductListResponse>() {
            @Override
            public void result(DuobaoProductListResponse obj, Code code) {
                switch (code){
                    case OK:
                        // Same end-of-list rule as getNewIndiana(int): only an empty page reports
                        // that there are no more.
                        if(obj.getEntities().size()>0){
                            indianaView.more(obj.getEntities(), true);
                        }else{
                            indianaView.more(obj.getEntities(), false);
                        }
                        break;
                    case TIME_OUT:
                        indianaView.showErrorPage();
                        break;
                    default:break;
                }
            }
        });
    }


}
