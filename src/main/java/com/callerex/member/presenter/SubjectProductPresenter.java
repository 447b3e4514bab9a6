/*
 * Requests the subject product list for the platform promotion view through the shared
 * IHwcBizMain. On OK, the response is serialized with Gson and printed to standard output.
 * TIME_OUT goes to ErrorUtil, and any other code is shown as its string form.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.response.SubjectProductReponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPlatformPromotionView;
import com.callerex.member.widget.SimpleHUD;

public class SubjectProductPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    private IPlatformPromotionView iPlatformPromotionView;
    public Gson gson;

    public SubjectProductPresenter(IPlatformPromotionView iPlatformPromotionView) {
        this.iPlatformPromotionView = iPlatformPromotionView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    public void getSubjectProduct() {
        // No field is set on this RequestBase, not even the IMEI that the other presenters attach.
        RequestBase t = new RequestBase();
        // There is no progress dialog around this call, so the callback has none to close.
        iHwcBizMainImpl.getSubjectProduct(t, iPlatformPromotionView.getContext(), new IResult<SubjectProductReponse>() {
            @Override
            public void result(SubjectProductReponse obj, Code code) {
                switch (code) {
                    case OK:
                        System.out.println(gson.toJson(obj));
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPlatformPromotionView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), code + "");
                        break;
                }
            }
        });

    }
}
