/*
 * Loads the current member's coupons with status "E" from the main business service, one page at a
 * time, and pushes the results into an ICodeVIew. setListData fetches page 1 and replaces the
 * list. setListMoreData fetches a page the caller chooses, appends it and tells the view whether
 * to keep offering more. Both build the same request from Member's user id, Constant.IMEI and the
 * fixed page size. Both route the reply the same way: OK fills or empties the list, TIME_OUT shows
 * the shared timeout notice, and any other code shows the error page and the code as text.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.PrizeListGetRequest;
import com.taltavel.api.response.MyConponResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.ICodeVIew;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;

public class ExpiredCodePresenter {

    private ICodeVIew codeVIew;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Page size sent with every request, and also the threshold setListMoreData uses to decide
     * whether another page may exist.
     */
    private int pagesize = 5;

    public ExpiredCodePresenter(ICodeVIew codeVIew) {
        this.codeVIew = codeVIew;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setListData() {
        PrizeListGetRequest rb = new PrizeListGetRequest();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setStatus("E");
        rb.setPage(1);
        rb.setPage_size(pagesize);
        rb.setImei(Constant.IMEI);

        iHwcBizMainImpl.getMyCoupon(rb, codeVIew.getContext(), new IResult<MyConponResponse>() {
            @Override
            public void result(MyConponResponse obj, Code code) {
                // Closed before the switch so the progress dialog goes away on every response
                // code, not only on success.
                codeVIew.dismissProgressDialog();

                switch (code) {
                    case OK:
                        if (obj.getPrizecoupon() != null) {
                            codeVIew.refresh(obj.getPrizecoupon());
                        } else {
                            codeVIew.setNodataPage();
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(codeVIew.getContext());
                        break;
                    default:
                        codeVIew.showErrorPage();
                        // The Code value is concatenated into a string and shown as the message.
                        SimpleHUD.showErrorMessage(codeVIew.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * pageno is sent unchanged, because this method keeps no page counter and the caller decides
     * which page comes next.
     */
    public void setListMoreData(int pageno) {
        PrizeListGetRequest rb = new PrizeListGetRequest();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setStatus("E");
        rb.setPage(pageno);
        rb.setPage_size(pagesize);
        rb.setImei(Constant.IMEI);

        iHwcBizMainImpl.getMyCoupon(rb, codeVIew.getContext(), new IResult<MyConponResponse>() {

            @Override
            public void result(MyConponResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // The load state is cleared only on OK; the timeout and error branches
                        // leave it to the view.
                        codeVIew.clearLoadPage();
                        if (obj.getPrizecoupon() == null) {
                            // A null coupon list is turned into an empty append with hasMore
                            // false, so paging stops.
                            codeVIew.more(new ArrayList<>(), false);
                            break;
                        }
                        boolean hasMore = true;
                        // A page shorter than pagesize ends paging. With pagesize 5, a page of 3
                        // gives hasMore false, while exactly 5 keeps it true. The next call may
                        // then return an empty list, whose size 0 also gives false.
                        if (obj.getPrizecoupon().size() < pagesize) {
                            hasMore = false;
                        }
                        codeVIew.more(obj.getPrizecoupon(), hasMore);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(codeVIew.getContext());
                        break;
                    default:
                        codeVIew.showErrorPage();
                        SimpleHUD.showErrorMessage(codeVIew.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
