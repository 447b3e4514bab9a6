/*
 * Drives the withdrawal account and withdrawal application screen. Each public method builds a
 * request stamped with the current member's user id from Member, shows the view's progress dialog,
 * and hands the request to the shared IHwcBizMain object along with an IResult callback. Each
 * callback dismisses the dialog and then routes on Code. OK with a successful body goes to one
 * IWithdrawView success method, and OK without success shows the server message. TIME_OUT goes to
 * ErrorUtil, and anything else shows the code as text. No state passes between the methods beyond
 * the view and the business object set in the constructor.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.UserWithdrawAccnt;
import com.taltavel.api.base.WithdrawApply;
import com.taltavel.api.request.UserWithdrawAccntRequest;
import com.taltavel.api.request.WithdrawApplyRequest;
import com.taltavel.api.response.UserWithdrawAccntListResponse;
import com.taltavel.api.response.UserWithdrawAccntOneResponse;
import com.taltavel.api.response.WithdrawApplyListResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IWithdrawView;
import com.callerex.member.widget.SimpleHUD;

public class WithdrawPresenter {
    private IWithdrawView iWithdrawView;
    /**
     * Obtained once in the constructor from IHwcBizMainImpl.getInstance, using the application
     * context App.mContext rather than the view's context. Every request in this class goes
     * through it.
     */
    private IHwcBizMain iHwcBizMainImpl;
    private Gson gson;
    private int pagesize = 10;

    /**
     * The view passed here is kept and called from every response callback, so it must still be
     * able to show dialogs and messages when a response arrives.
     */
    public  WithdrawPresenter(IWithdrawView iWithdrawView){
        this.iWithdrawView = iWithdrawView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Sends the whole UserWithdrawAccnt as given, so the caller fills in every field before
     * calling. Success is reported through addAccountSuccess.
     */
    public void modifyAccount(UserWithdrawAccnt userWithdrawAccnt) {
        UserWithdrawAccntRequest request = new UserWithdrawAccntRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setEntity(userWithdrawAccnt);
        iWithdrawView.showProgressDialog("正在提交申请...");
        iHwcBizMainImpl.modifyWithdrawAccnt(request, iWithdrawView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                // Dismissed before the switch, so the dialog closes on every outcome, including
                // timeouts and unexpected codes.
                iWithdrawView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        // OK only means the call came back. The server's own isSuccess flag
                        // decides between the success callback and showing obj.getMsg().
                        if (obj.isSuccess()) {
                            iWithdrawView.addAccountSuccess();
                        } else {
                            SimpleHUD.showErrorMessage(iWithdrawView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iWithdrawView.getContext());
                        break;
                    default:
                        // Any code other than OK and TIME_OUT is shown as its string form,
                        // produced by concatenating it with an empty string.
                        SimpleHUD.showInfoMessage(iWithdrawView.getContext(), code + "");
                        break;
                }
            }
        });

    }

    /**
     * Loads the current user's withdrawal accounts and passes the list from getEntities to
     * showAccounts. The request carries only the user id.
     */
    public void searchWithdrawAccntsWithUser() {
        UserWithdrawAccntRequest request = new UserWithdrawAccntRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        iWithdrawView.showProgressDialog(null);
        iHwcBizMainImpl.searchWithdrawAccntsWithUser(request, iWithdrawView.getContext(), new IResult<UserWithdrawAccntListResponse>() {
            @Override
            public void result(UserWithdrawAccntListResponse obj, Code code) {
                iWithdrawView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            iWithdrawView.showAccounts(obj.getEntities());
                        } else {
                            SimpleHUD.showErrorMessage(iWithdrawView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iWithdrawView.getContext());
                        break;
                    default:
                        SimpleHUD.showInfoMessage(iWithdrawView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * Asks for the user's default withdrawal account. The single entity from getEntity goes to
     * showDefault.
     */
    public void getDefaultWithdrawAccnt() {
        UserWithdrawAccntRequest request = new UserWithdrawAccntRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        iWithdrawView.showProgressDialog(null);
        iHwcBizMainImpl.getDefaultWithdrawAccnt(request, iWithdrawView.getContext(), new IResult<UserWithdrawAccntOneResponse>() {
            @Override
            public void result(UserWithdrawAccntOneResponse obj, Code code) {
                iWithdrawView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            iWithdrawView.showDefault(obj.getEntity());
                        } else {
                            SimpleHUD.showErrorMessage(iWithdrawView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iWithdrawView.getContext());
                        break;
                    default:
                        SimpleHUD.showInfoMessage(iWithdrawView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * id and position are final so the anonymous callback can capture them. On success both are
     * passed back unchanged to delAccSuccess.
     */
    public void deleteWithdrawAccnt(final Long id, final int position) {
        UserWithdrawAccntRequest request = new UserWithdrawAccntRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // The entity carries only the id, and no other account fields are sent with the delete.
        UserWithdrawAccnt userWithdrawAccnt = new UserWithdrawAccnt();
        userWithdrawAccnt.setId(id);
        request.setEntity(userWithdrawAccnt);
        iWithdrawView.showProgressDialog(null);
        iHwcBizMainImpl.deleteWithdrawAccnt(request, iWithdrawView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                iWithdrawView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            iWithdrawView.delAccSuccess(id,position);
                        } else {
                            SimpleHUD.showErrorMessage(iWithdrawView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iWithdrawView.getContext());
                        break;
                    default:
                        SimpleHUD.showInfoMessage(iWithdrawView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * amount is parsed with Double.parseDouble, so "12.50" becomes 12.5. A null or non-numeric
     * string throws from parseDouble before the request is handed to the business object.
     */
    public void submitWithdrawApply2(Long accntid,String amount) {
        WithdrawApplyRequest request = new WithdrawApplyRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        iWithdrawView.showProgressDialog(null);
        WithdrawApply withdrawApply = new WithdrawApply();
        withdrawApply.setAmount(Double.parseDouble(amount));
        request.setEntity(withdrawApply);
        // The account id goes on the request itself, not inside the WithdrawApply entity, which
        // carries only the amount.
        request.setAccntid(accntid);
        iHwcBizMainImpl.submitWithdrawApply2(request, iWithdrawView.getContext(), new IResult<WithdrawApplyListResponse>() {
            @Override
            public void result(WithdrawApplyListResponse obj, Code code) {
                iWithdrawView.dismissProgressDialog();
                // clearLoadPage runs before the switch, so it happens for every code that comes
                // back, unlike the view calls inside the cases.
                iWithdrawView.clearLoadPage();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            iWithdrawView.withdrawSuccess();
                        } else {
                            SimpleHUD.showErrorMessage(iWithdrawView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iWithdrawView.getContext());
                        break;
                    default:
                        SimpleHUD.showInfoMessage(iWithdrawView.getContext(), code + "");
                        break;
                }
            }
        });
    }


}
