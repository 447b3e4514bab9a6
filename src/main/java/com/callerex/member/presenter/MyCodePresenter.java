/*
 * Fetches one page of the current member's invitation records and hands the view a new adapter for
 * that page. The callback first clears the loading page. It then shows the list, the error page
 * when there are no records, the server message on failure, a timeout notice, or the Code's string
 * for any other code.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.InvitationCodeRequest;
import com.taltavel.api.response.InvCodeListResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.MyCodeAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMyCodeView;
import com.callerex.member.widget.SimpleHUD;

/**
 * Title: MyCodePresenter
 * Description:
 * 我的邀请码业务逻辑
 */
public class MyCodePresenter {
    public MyCodeAdapter adapter;
    private IMyCodeView codeView;
    private IHwcBizMain iHwcBizMainImpl;

    public MyCodePresenter(IMyCodeView codeView) {
        this.codeView = codeView;
        this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }


    /**
     * 获取我的邀请数据
     */
    public void setData(int page) {
        InvitationCodeRequest osr = new InvitationCodeRequest();
        osr.setUser_id_by(Member.getInstance().getUser_id());
        osr.setPage(page);
        // Pages hold 10 entries, and each call replaces the adapter rather than appending to it,
        // so page 2 shows only entries 11 to 20.
        osr.setPage_size(10);
        osr.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchInvitationCode(osr, codeView.getContext(), new IResult<InvCodeListResponse>() {
            @Override
            public void result(InvCodeListResponse obj, Code code) {
                // Clearing the loading page before the switch ends the loading state for every
                // Code.
                codeView.clearLoadPage();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // A null or empty page shows the error page; for example, asking for a
                            // page past the last record gives the error page, not an empty list.
                            if (obj.getEntities() != null && obj.getEntities().size() > 0) {
                                adapter = new MyCodeAdapter(codeView.getContext(), obj.getEntities(), R.layout
                                        .item_mycode, null);
                                codeView.setList(adapter);
                            } else {
                                codeView.showErrorPage();
                            }
                        } else {
                            SimpleHUD.showErrorMessage(codeView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(codeView.getContext());
                        break;
                    default:
                        SimpleHUD.showInfoMessage(codeView.getContext(), code + "");
                        break;
                }
            }
        });
    }

}
