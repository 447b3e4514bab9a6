/*
 * Handles face-to-face payment at a shop. getPreferential fetches the shop's face-pay offer and
 * passes it to the view. calculateFacepayment sends the discount and point amounts to the server
 * and passes the whole reply back to the view. Both calls use the shared business singleton,
 * update the view only on success, and report only timeouts to the user.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.OrderUpdateRequest;
import com.taltavel.api.response.ShopFacepayGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPreferentialView;

public class PreferentialPayPresenter {

    private IPreferentialView iPreferentialView;
    private IHwcBizMain iHwcBizMainImpl;
    private Gson gson;

    public PreferentialPayPresenter(IPreferentialView iPreferentialView) {
        this.iPreferentialView = iPreferentialView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson=new Gson();
    }

    /**
     * Only the shop id is set on this request, so the offer is looked up per shop, not per member.
     */
    public void getPreferential(Long sid) {

        RequestBase request = new RequestBase();
        request.setShop_id(sid);
        iHwcBizMainImpl.getFacepayWithShop(request, iPreferentialView.getContext(), new IResult<ShopFacepayGetResponse>() {
            @Override
            public void result(ShopFacepayGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A body that reports failure is dropped without a message.
                        if (obj.isSuccess()) {
                            iPreferentialView.setPreferential(obj.getEntity());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPreferentialView.getContext());
                        break;
                    // Other result codes are ignored, so a failed lookup leaves the view
                    // unchanged.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The caller supplies both the shop and user ids instead of reading them from the logged-in
     * member.
     */
    public void calculateFacepayment(Double discount_fee, Double real_point_fee, Long sid, Long uid) {
        OrderUpdateRequest request = new OrderUpdateRequest();
        request.setUser_id_by(uid);
        request.setShop_id(sid);
        // The discount is sent as text built by concatenation: 12.5 becomes "12.5", and a null
        // Double becomes "null".
        request.setDiscount_fee("" + discount_fee);
        // The point amount is sent as a Double, unlike the discount, which is sent as text.
        request.setReal_point_fee(real_point_fee);
        System.out.println(gson.toJson(request)+"---");
        iHwcBizMainImpl.calculateFacepayment(request, iPreferentialView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The view receives the whole response body rather than a single field
                            // taken from it.
                            iPreferentialView.calculateFacepayment(obj);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPreferentialView.getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
