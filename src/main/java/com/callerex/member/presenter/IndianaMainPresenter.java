/*
 * Loads the win broadcast list for the main screen. getData sends the member's user id,
 * Constant.IMEI and a latitude and longitude read as strings from preferences, which default to
 * null if they were never stored. It shows a progress dialog and, on an OK code with a successful
 * response, passes the whole response to the view's getlist. The dialog is dismissed for every
 * result code. Other codes and unsuccessful responses are not reported.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.response.DuobaoWinBroadcastResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.view.IndianaMainView;

public class IndianaMainPresenter {
    private IndianaMainView indianaMainView;
    private IHwcBizMain iHwcBizMainImpl;
    private Gson gson;


    public IndianaMainPresenter(IndianaMainView indianaMainView) {
        this.indianaMainView=indianaMainView;
        iHwcBizMainImpl= IHwcBizMainImpl.getInstance(App.mContext);
        gson=new Gson();
    }


    public void getData() {
        RequestBase requestBase=new RequestBase();
        requestBase.setUser_id_by(Member.getInstance().getUser_id());
        requestBase.setImei(Constant.IMEI);
        // Location here comes from stored preferences, not from the Mlocation singleton that the
        // product search uses.
        requestBase.setLatitude(PreferenceUtils.getPrefString(App.mContext,"latitude",null));
        requestBase.setLongitude(PreferenceUtils.getPrefString(App.mContext,"longitude",null));
        indianaMainView.showProgressDialog("加载中");
        iHwcBizMainImpl.announceWinList(requestBase, indianaMainView.getContext(), new IResult<DuobaoWinBroadcastResponse>() {
            @Override
            public void result(DuobaoWinBroadcastResponse obj, Code code) {
                indianaMainView.dismissProgressDialog();
                switch (code){
                    case OK:
                        if (obj.isSuccess()){
                            indianaMainView.getlist(obj);
                        }
                        break;

                }
            }
        });
    }

}
