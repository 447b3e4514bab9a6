/*
 * Sends address and prize-order requests through the IHwcBizMain instance fetched in the
 * constructor, and reports each outcome back to the IAddressInfoView it was built with. Every
 * request carries the current Member's user id. Every callback is handled the same way: an OK code
 * whose response reports success goes to the view, and an OK code without success shows the
 * server's message in the HUD. TIME_OUT shows the time-out prompt, and any other code is shown as
 * its string form. Only the note lookup dismisses a progress dialog, and none of the three methods
 * opens one.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DuobaoOrderConfirmRequest;
import com.taltavel.api.request.OrderGetRequest;
import com.taltavel.api.request.UserAddressCreateRequest;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IAddressInfoView;
import com.callerex.member.widget.SimpleHUD;

public class AddressInfoPresenter {

    private IAddressInfoView view;
    /**
     * Obtained once from IHwcBizMainImpl.getInstance with the application context, so each request
     * from this presenter goes through that instance rather than anything tied to the view.
     */
    private IHwcBizMain iHwcBizMainImpl;

    public AddressInfoPresenter(IAddressInfoView view){
        this.view=view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * Builds an Address from the form values and posts it. The single pho value fills both
     * receiver_mobile and receiver_phone, and flag becomes the default marker string, so flag true
     * gives isdefault "T" and false gives "F".
     */
    public void addAddress(String name,String pho,String addr,boolean flag){
        UserAddressCreateRequest rquest=new UserAddressCreateRequest();
        Address ar=new Address();
        ar.setReceiver_name(name);
        if(flag){
            ar.setIsdefault("T");
        }else {
            ar.setIsdefault("F");
        }
        ar.setReceiver_address(addr);
        ar.setReceiver_mobile(pho);
        ar.setReceiver_phone(pho);
        rquest.setAddress(ar);
        rquest.setUser_id_by(Member.getInstance().getUser_id());
        rquest.setImei(Constant.IMEI);
        iHwcBizMainImpl.addAddress(rquest, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code){
                    case OK:
                        // A transport-level OK can still carry a server-side refusal, so isSuccess
                        // is checked before the toast and view.Success; on refusal the server's
                        // own msg is shown instead.
                        if(obj.isSuccess()){
                            ToastUtil.show("添加成功！");
                            view.Success();
                        }else {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        // Any code other than OK and TIME_OUT reaches the user as the string form
                        // of the Code value, concatenated onto an empty string.
                        SimpleHUD.showErrorMessage(view.getContext(), "" + code);
                        break;
                }
            }
        });

    }

    /**
     * Wraps boat_id as the rid of a new DuobaoOrder, attaches addressId as the mailing address and
     * stamps the order's created field before sending. No toast is shown here, so view.Success is
     * the only feedback on success.
     */
    public void confirmOrder(Long boat_id,Long addressId){
        DuobaoOrderConfirmRequest duobaoOrderConfirmRequest=new DuobaoOrderConfirmRequest();
        DuobaoOrder duobaoOrder=new DuobaoOrder();
        duobaoOrder.setRid(boat_id);
        duobaoOrderConfirmRequest.setEntity(duobaoOrder);
        duobaoOrderConfirmRequest.setMailing_address(addressId);
        // getEntity returns the DuobaoOrder set just above, so this stamp must come after
        // setEntity or it would have no order to write to.
        duobaoOrderConfirmRequest.getEntity().setCreated(TimeUtil.getTimes());
        duobaoOrderConfirmRequest.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.confirmDuoBaoOrder(duobaoOrderConfirmRequest, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code){
                    case OK:
                        if(obj.isSuccess()){
                            view.Success();
                        }else {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), "" + code);
                        break;
                }
            }
        });

    }

    /**
     * Only the rid of the passed order is read. On success the response's msg field is what
     * reaches view.setInfo as the note text.
     */
    public void getWinAwardNote(DuobaoOrder duobaoOrder){
        OrderGetRequest orderGetRequest=new OrderGetRequest();
        orderGetRequest.setRid(duobaoOrder.getRid());
        orderGetRequest.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.getWinAwardNote(orderGetRequest, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                // Dismissed before the switch so the dialog closes on every outcome, including
                // time-out and unknown codes; this method does not open it.
                view.dismissProgressDialog();
                switch (code){
                    case OK:
                        if(obj.isSuccess()){
                            view.setInfo(obj.getMsg());
                        }else {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), "" + code);
                        break;
                }
            }
        });
    }


}
