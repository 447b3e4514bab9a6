/*
 * Loads the signed-in member's lottery orders, one order's detail and its codes, and passes each
 * to an IndiannaRecordView. Every request carries the user id from the Member singleton. The two
 * list methods share one search call and one page size; the win list adds an order filter with win
 * set to "T". Both list methods send page 1 to refresh and later pages to more. The detail and
 * code lookups show the progress dialog themselves, while the list methods only dismiss it.
 * Business failures appear as a toast of the server message, and non-OK codes appear as an error
 * HUD showing the code as text.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.request.DuobaoOrderRequest;
import com.taltavel.api.response.DuobaoOrderDetailResponse;
import com.taltavel.api.response.DuobaoOrderListResponse;
import com.taltavel.api.response.DuobaoOrderRecordResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IndiannaRecordView;
import com.callerex.member.widget.SimpleHUD;

public class IndianaRecordPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    private IndiannaRecordView indianaView;
    private Gson gson;
    /**
     * This field is public and is read again when each list callback runs, so the request size and
     * the end-of-list test both follow its current value. At 5, a page of 3 items means there are
     * no more.
     */
    public int page_size=5;
    public IndianaRecordPresenter(IndiannaRecordView indianaView){
        this.indianaView=indianaView;
        iHwcBizMainImpl=IHwcBizMainImpl.getInstance(App.mContext);
        gson=new Gson();
    }
    /***
     * 我参与的夺宝
     * @param page
     */
    public void getMyDuobaoRecord(final int page){

        // page is final because the callback reads it to decide whether to replace the list or
        // append to it.
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setPage(page);
        request.setPage_size(page_size);
        iHwcBizMainImpl.searchMyDuobaoOrders(request, indianaView.getContext(), new IResult<DuobaoOrderListResponse>() {
            @Override
            public void result(DuobaoOrderListResponse obj, Code code) {
                indianaView.dismissProgressDialog();
                switch (code){
                    case OK:
                        if(obj.isSuccess()){
                            // Page 1 replaces the list; any other page appends to it.
                            if(page==1){
                                indianaView.refresh(obj.getEntities());
                            }else{
                                boolean isMore=true;
                                // A short page ends paging. With page_size 5, a last page of
                                // exactly 5 items still keeps isMore true, so one more request
                                // returns 0 items and then stops.
                                if(obj.getEntities().size()<page_size){
                                    isMore=false;
                                }
                                indianaView.more(obj.getEntities(), isMore);
                            }
                        }else{
                            ToastUtil.show(indianaView.getContext(), obj.getMsg());
                        }
                        break;
                    // Any non-OK code, timeouts included, shows the code as text in an error HUD.
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");

                }
            }
        });
    }

    /***
     * 我赢得的夺宝
     * @param page
     */
    public void geWinRecord(final int page){
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // An order entity with win set to "T" narrows the same search. The paging and result
        // handling below are identical to getMyDuobaoRecord.
        DuobaoOrder order=new DuobaoOrder();
        order.setWin("T");
        request.setEntity(order);
        request.setPage(page);
        request.setPage_size(page_size);
        iHwcBizMainImpl.searchMyDuobaoOrders(request, indianaView.getContext(), new IResult<DuobaoOrderListResponse>() {

            @Override
            public void result(DuobaoOrderListResponse obj, Code code) {
                indianaView.dismissProgressDialog();
                switch (code){
                    case OK:
                        if(obj.isSuccess()){
                            if(page==1){
                                indianaView.refresh(obj.getEntities());
                            }else{
                                boolean isMore=true;
                                if(obj.getEntities().size()<page_size){
                                    isMore=false;
                                }
                                indianaView.more(obj.getEntities(), isMore);
                            }
                        }else{
                            ToastUtil.show(indianaView.getContext(), obj.getMsg());
                        }
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");

                }
            }
        });

    }

    /***
     * 参与夺宝详情查询
     * @param rid
     */
    public void getDuobaoPayDetail(Long rid){
        DuobaoOrderRequest request=new DuobaoOrderRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // The detail query identifies the order only by rid and the user id; no page or page size
        // is set.
        DuobaoOrder duobaoOrder=new DuobaoOrder();
        duobaoOrder.setRid(rid);
        request.setEntity(duobaoOrder);
        // The dialog is shown here and dismissed first in the callback, so this call manages its
        // own dialog, unlike the list methods.
        indianaView.showProgressDialog(null);
        iHwcBizMainImpl.searchDuobaoOrderDetail(request, indianaView.getContext(), new IResult<DuobaoOrderDetailResponse>() {
            @Override
            public void result(DuobaoOrderDetailResponse obj, Code code) {
                indianaView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The whole response goes to the view rather than a list taken from
                            // it.
                            indianaView.setDuobaoDetail(obj);
                        }else{
                            ToastUtil.show(indianaView.getContext(), obj.getMsg());
                        }
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");
                }
            }
        });
    }

    /***
     * 查询夺宝号
     * @param rid
     * @param periods
     */
    public void searchMyDuobaoRecords(Long rid,Integer periods){

        DuobaoOrderRequest request=new DuobaoOrderRequest();
        DuobaoOrder duobaoOrder=new DuobaoOrder();
            duobaoOrder.setRid(rid);
        duobaoOrder.setPeriods(periods);
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setEntity(duobaoOrder);
        // This search filters by both rid and periods and sets hasWincode before it is sent.
        request.setHasWincode(true);

        indianaView.showProgressDialog(null);
        iHwcBizMainImpl.searchMyDuobaoRecords(request, indianaView.getContext(), new IResult<DuobaoOrderRecordResponse>() {
            @Override
            public void result(DuobaoOrderRecordResponse obj, Code code) {
                indianaView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                           // The codes arrive as one comma-separated string and are split into an
                           // array for the view. "101,102,103" gives three entries, and because
                           // String.split drops trailing empty strings, "101,102," gives two.
                           String[] strs= obj.getCodes().split(",");
                            indianaView.showCode(strs);
                        }else{
                            ToastUtil.show(indianaView.getContext(), obj.getMsg());
                        }
                        // For non-OK codes and failed responses the dialog closes and the error is
                        // shown.
                        break;
                    default:
                        SimpleHUD.showErrorMessage(indianaView.getContext(),code+"");
                }
            }
        });
    }
}
