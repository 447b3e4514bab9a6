/*
 * Drives a purchase for a product period in four steps: fetching pay info, finding the available
 * pay codes, creating an order and paying an existing order. Each method builds a
 * DuobaoOrderRequest with the current member's user id and an order entity, calls the business
 * layer asynchronously and reports through IndianaOrderView. Create and pay read their outcome
 * from the response params map. A status of "O" goes to a success callback, and any other status
 * goes to a fail callback. An unsuccessful response shows its message as a toast. In
 * getPayDetails, creatDuobaoOrder and payOrder, a non-OK code shows the code in an error HUD.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoOrderPaydetail;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DuobaoOrderRequest;
import com.taltavel.api.response.DuobaoOrderPaydetailsResponse;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IndianaOrderView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class IndianaOrderPresenter {

    private IHwcBizMain iHwcBizMainImpl;
    private IndianaOrderView indianaView;

    public IndianaOrderPresenter(IndianaOrderView indianaView) {
        this.indianaView =indianaView;
        iHwcBizMainImpl= IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getPayInfoWithDuobao(Long pid, int periods, int num) {
        DuobaoOrderRequest duobaoOrderRequest=new DuobaoOrderRequest();
        duobaoOrderRequest.setUser_id_by(Member.getInstance().getUser_id());
        DuobaoOrder duobaoOrder=new DuobaoOrder();
        duobaoOrder.setPid(pid);
        duobaoOrder.setNum(num);
        duobaoOrder.setPeriods(periods);
        duobaoOrderRequest.setEntity(duobaoOrder);
        iHwcBizMainImpl.getPayInfoWithDuobao(duobaoOrderRequest, indianaView.getContext(), new IResult<OrderGetPayInfoResponse>() {
            @Override
            public void result(OrderGetPayInfoResponse obj, Code code) {
                // Only OK and TIME_OUT are handled here; other codes give no feedback.
                switch (code){
                    case OK:
                        if (obj.isSuccess()){
                            indianaView.setPayInfo(obj);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(indianaView.getContext());
                        break;
                }
            }
        });
    }


    /**
     * Fetches the payment details offered for this period and quantity, and reduces the list to
     * three flags for the view.
     */
    public void getPayDetails(Long pid, Integer periods, int num) {
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        DuobaoOrder order=new DuobaoOrder();
        order.setPid(pid);
        order.setPeriods(periods);
        order.setNum(num);
        request.setEntity(order);
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.getPayDetails(request, indianaView.getContext(), new IResult<DuobaoOrderPaydetailsResponse>() {
            @Override
            public void result(DuobaoOrderPaydetailsResponse obj, Code code) {
                switch (code){
                    case OK:
                        if (obj.isSuccess()){
                            List<DuobaoOrderPaydetail> list=obj.getEntities();
                            // Each flag becomes true if any entry has exactly that pay code, and
                            // the comparison is case-sensitive. For example, entries "WX" and
                            // "HWCPAY" give hasHWCPAY true, hasWX true and hasALIPAY false.
                            boolean hasWX=false,hasALIPAY=false,hasHWCPAY=false;
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).getPaycode().equals("WX")){
                                    hasWX=true;
                                }
                                if( list.get(i).getPaycode().equals("ALIPAY")){
                                    hasALIPAY=true;
                                }
                                if( list.get(i).getPaycode().equals("HWCPAY")){
                                    hasHWCPAY=true;
                                }
                            }
                            // The flags are passed in the order HWCPAY, WX, ALIPAY, which is not
                            // the order they are declared in above.
                            indianaView.setPayDetails(hasHWCPAY,hasWX,hasALIPAY);
                        }
                        else{
                            ToastUtil.show(indianaView.getContext(),obj.getMsg());
                        }
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");
                        break;
                }
            }
        });
    }

    /**
     * Creates an order for num entries using the pay details the caller chose. The outcome depends
     * on the status param returned in the response.
     */
    public void creatDuobaoOrder(Long pid, Integer periods, int num,List<DuobaoOrderPaydetail> payDetail) {
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        DuobaoOrder duobaoOrder=new DuobaoOrder();
        duobaoOrder.setPaydetails(payDetail);
        request.setEntity(duobaoOrder);
        duobaoOrder.setPid(pid);
        duobaoOrder.setPeriods(periods);
        duobaoOrder.setNum(num);
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.creatDuobaoOrder(request, indianaView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code){
                    case OK:
                        if (obj.isSuccess()){
                            // equals is called on the returned status value, so the response must
                            // include it. With "O", the num param goes to createOrderSuccess. With
                            // any other value, the rid and leave params go to createOrderFail.
                            if (obj.getParams().get("status").equals("O")){
                                indianaView.createOrderSuccess(obj.getParams().get("num"));
                            }
                            else {
                                indianaView.createOrderFail(obj.getParams().get("rid"), obj.getParams().get("leave"));
                            }
                        }
                        else{
                           ToastUtil.show(indianaView.getContext(),obj.getMsg());
                        }
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");
                        break;
                }

            }

        });
    }

    /**
     * Pays an existing order, identified by its rid. The request carries a list with exactly one
     * pay detail, and that detail holds only the chosen pay code.
     */
    public void payOrder(Long rid, String paycode) {
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        DuobaoOrder order=new DuobaoOrder();
        order.setRid(rid);
        List<DuobaoOrderPaydetail> paydetails=new ArrayList<>();
        DuobaoOrderPaydetail paydetail=new DuobaoOrderPaydetail();
        paydetail.setPaycode(paycode);
        paydetails.add(paydetail);
        order.setPaydetails(paydetails);
        request.setEntity(order);
        iHwcBizMainImpl.payDuobaoOrder(request, indianaView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code){
                    case OK:
                        if (obj.isSuccess()){
                            // Same status rule as order creation: "O" gives the whole response to
                            // paySuccess, and any other value calls payFail with no data.
                            if (obj.getParams().get("status").equals("O")){
                                indianaView.paySuccess(obj);
                            }
                            else {
                                indianaView.payFail();
                            }
                        }
                        else{
                            ToastUtil.show(indianaView.getContext(),obj.getMsg());
                        }
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");
                        break;
                }

            }

        });


    }
}
