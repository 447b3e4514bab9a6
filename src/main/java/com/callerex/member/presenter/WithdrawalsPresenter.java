/*
 * Loads the member's balance figures, pages through their withdrawal applications for
 * IWithdrawalsView, and updates their payout type and account. getMoney asks getMemberInfos for
 * five named figures. refresh loads page 1 and more loads a caller-chosen page, both ten rows
 * long, and the view receives the lists through its refresh or more methods. update sends the
 * payout details and, on success, copies them into the Member singleton. Each callback switches on
 * Code, sending TIME_OUT to ErrorUtil and showing other non-OK codes as text. getMoney and update
 * show a progress dialog, but refresh and more do not.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.WithdrawApply;
import com.taltavel.api.request.MemberInfosRequest;
import com.taltavel.api.request.UserInfoRequest;
import com.taltavel.api.request.WithdrawApplyRequest;
import com.taltavel.api.response.MemberInfosResponse;
import com.taltavel.api.response.MemberUpdateResponse;
import com.taltavel.api.response.WithdrawApplyListResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IWithdrawalsView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsPresenter {
    private IWithdrawalsView withdrawalsView;
    private IHwcBizMain iHwcBizMainImpl;
    private Gson gson;
    /**
     * more compares the returned row count with this value, while both refresh and more send the
     * literal 10 as the page size. The two must stay equal for the hasMore test to hold.
     */
    private int pagesize = 10;

    public WithdrawalsPresenter(IWithdrawalsView withdrawalsView) {
        this.withdrawalsView = withdrawalsView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * The five key strings name the figures requested in one call. The response's getParams list
     * goes to initData unchanged.
     */
    public void getMoney() {
        MemberInfosRequest request = new MemberInfosRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        List<String> list = new ArrayList<>();
        list.add("ACCOUNT_AVAILABLE_BALANCE");
        list.add("ADVERT_EARN");
        list.add("COUPONS");
        list.add("WITHDRAW_AUDIT");
        list.add("WITHDRAW_COMPLETE");
        request.setEntities(list);
        withdrawalsView.showProgressDialog(null);
        iHwcBizMainImpl.getMemberInfos(request, withdrawalsView.getContext(), new IResult<MemberInfosResponse>() {
            @Override
            public void result(MemberInfosResponse obj, Code code) {
                withdrawalsView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // An empty params list clears the load page and returns at once, so
                            // initData never receives an empty list.
                            if (obj.getParams().size() == 0) {
                                withdrawalsView.clearLoadPage();
                                return;
                            }
                            withdrawalsView.initData(obj.getParams());
                        } else {
                            SimpleHUD.showErrorMessage(withdrawalsView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(withdrawalsView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(withdrawalsView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * Requests page 1 with ten rows, filtering by user_id on the WithdrawApply entity rather than
     * by user_id_by on the request. No progress dialog is shown, so the callback dismisses none.
     */
    public void refresh() {
        WithdrawApplyRequest request = new WithdrawApplyRequest();
        WithdrawApply wa = new WithdrawApply();
        wa.setUser_id(Member.getInstance().getUser_id());
        request.setEntity(wa);
        request.setPage(1);
        request.setPage_size(10);
        iHwcBizMainImpl.getWithdrawApplies(request, withdrawalsView.getContext(), new IResult<WithdrawApplyListResponse>() {
            @Override
            public void result(WithdrawApplyListResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // When isSuccess is false, the view gets no call and no message is shown.
                        if (obj.isSuccess()) {
                            withdrawalsView.refresh(obj.getEntities());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(withdrawalsView.getContext());
                        break;
                    default:
                        // submitFail reports the failure to the view before the code text is
                        // shown. TIME_OUT shows the timeout message without calling submitFail.
                        withdrawalsView.submitFail();
                        SimpleHUD.showInfoMessage(withdrawalsView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * pageno is sent as given, so the caller keeps the page counter, for example passing 2 for the
     * page after refresh's page 1.
     */
    public void more(final int pageno) {
        WithdrawApplyRequest request = new WithdrawApplyRequest();
        WithdrawApply wa = new WithdrawApply();
        wa.setUser_id(Member.getInstance().getUser_id());
        request.setEntity(wa);
        request.setPage_size(10);
        request.setPage(pageno);
        iHwcBizMainImpl.getWithdrawApplies(request, withdrawalsView.getContext(), new IResult<WithdrawApplyListResponse>() {
            @Override
            public void result(WithdrawApplyListResponse obj, Code code) {
                // hasMore becomes false when the page holds fewer than pagesize rows. For example, 7
                // rows gives false and 10 rows gives true. It reaches the view only on OK with
                // isSuccess().
                boolean hasMore = true;
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            if (obj.getEntities().size() < pagesize) {
                                hasMore = false;
                            }
                            withdrawalsView.more(obj.getEntities(), hasMore);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(withdrawalsView.getContext());
                        break;
                    default:
                        withdrawalsView.submitFail();
                        SimpleHUD.showInfoMessage(withdrawalsView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * The request always carries the user id and Constant.IMEI. pay_type and payaccount are added
     * only when pay_type is non-null and payaccount is not empty, so ("x", "") sends neither.
     */
    public void update(final String pay_type, final String payaccount) {
        UserInfoRequest uir = new UserInfoRequest();
        uir.setUser_id_by(Member.getInstance().getUser_id());
        uir.setImei(Constant.IMEI);
        if (pay_type != null && !payaccount.equals("")) {
            uir.setPay_type(pay_type);
            uir.setPayaccount(payaccount);
        }
        withdrawalsView.showProgressDialog(null);
        iHwcBizMainImpl.updateUserInfo(uir, withdrawalsView.getContext(), new IResult<MemberUpdateResponse>() {
            @Override
            public void result(MemberUpdateResponse obj, Code code) {
                withdrawalsView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(withdrawalsView.getContext(), "修改成功");
                            // The Member singleton changes only after the server confirms success.
                            // It takes the values passed in, whether or not they were added to the
                            // request.
                            Member.getInstance().setPay_type(pay_type);
                            Member.getInstance().setPayaccount(payaccount);
                        } else {
                            SimpleHUD.showErrorMessage(withdrawalsView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(withdrawalsView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(withdrawalsView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
