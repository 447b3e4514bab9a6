/*
 * Supports the member's "mine" screen with three unrelated actions: five strings built locally for
 * the scrolling text, a daily sign-in, and a fetch of the member's account values. signPoint and
 * getMoney send requests through the main biz singleton and answer the view from IResult
 * callbacks. getMoney wraps its request in a progress dialog that closes for every Code. signPoint
 * resets the sign-in button only when the Code is OK.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.MemberInfosRequest;
import com.taltavel.api.request.SignPointRequest;
import com.taltavel.api.response.MemberInfosResponse;
import com.taltavel.api.response.SignPointResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMyView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: MyShopPresenter
 * Description:
 * Mine的presenter层
 */
public class MyShopPresenter {

    private IMyView myView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * str is rebuilt on each getMsgs() call, so the view always receives five entries.
     */
    private List<String> str = new ArrayList<String>();

    public MyShopPresenter(IMyView myView) {
        this.myView = myView;
        this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * 我的动态
     */
    public void getMsgs() {
        // No network is involved; each string carries HTML font markup and has the loop index
        // appended, so the five entries differ.
        str = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            str.add("会员<font color='red'>[213333]</font>邀请好友获取10元优惠券" + i);
        }
        myView.setAutoTest(str);
    }

    /**
     * 签到
     */
    public void signPoint() {
        // The request carries only the member id and IMEI.
        SignPointRequest spr = new SignPointRequest();
        spr.setUser_id_by(Member.getInstance().getUser_id());
        spr.setImei(Constant.IMEI);
        iHwcBizMainImpl.signpoint(spr, myView.getContext(), new IResult<SignPointResponse>() {
            @Override
            public void result(SignPointResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A successful sign-in shows the server message and the new point value,
                        // and a failed one shows the message. setPointBt() runs in both OK cases
                        // but not on a timeout or any other code.
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(myView.getContext(), obj.getMsg());
                            myView.setPointText(obj.getPoint());
                        } else {
                            SimpleHUD.showErrorMessage(myView.getContext(), obj.getMsg());
                        }
                        myView.setPointBt();
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(myView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(myView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * 获得钱数
     */
    public void getMoney() {
        MemberInfosRequest request = new MemberInfosRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // Names the five account entities to fetch; the response params map is passed to
        // initData() as it arrives, without checking which keys are present.
        List<String> list = new ArrayList<String>();
        list.add("ACCOUNT_AVAILABLE_BALANCE");
        list.add("ACCOUNT_AD_BALANCE");
        list.add("ADVERT_EARN");
        list.add("COUPONS");
        list.add("POINT");
        request.setEntities(list);
        // The dialog shown here is dismissed first in the callback, so it closes on success,
        // failure, timeout and unhandled codes alike.
        myView.showProgressDialog(null);
        iHwcBizMainImpl.getMemberInfos(request, myView.getContext(), new IResult<MemberInfosResponse>() {
            @Override
            public void result(MemberInfosResponse obj, Code code) {
                myView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            myView.initData(obj.getParams());
                        } else {
                            SimpleHUD.showErrorMessage(myView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(myView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(myView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
