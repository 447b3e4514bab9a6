/*
 * Pages through the member's coupons that have status "I". setListData asks for page 1 and
 * replaces the list, or shows a no-data page. setListMoreData asks for a given page and appends it
 * to the view, telling it whether more pages may follow. Both send the same user id, status, page
 * size and IMEI, so the pages belong to one list.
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

public class UnUserCodePresenter
{
    /**
     * The same size is sent with each request and is used to judge whether a page was the last
     * one.
     */
    private int pagesize = 5;

    private ICodeVIew codeVIew;

    private IHwcBizMain iHwcBizMainImpl;

    public UnUserCodePresenter(ICodeVIew codeVIew)
    {
        this.codeVIew = codeVIew;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * The callback dismisses a progress dialog that this method never opens, so a dialog opened
     * before the call closes on every reply.
     */
    public void setListData()
    {
        PrizeListGetRequest request = new PrizeListGetRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // setListMoreData sends the same status filter, which keeps later pages in the same list
        // as page 1.
        request.setStatus("I");
        request.setPage(1);
        request.setPage_size(pagesize);
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.getMyCoupon(request, codeVIew.getContext(), new IResult<MyConponResponse>()
        {
            @Override
            public void result(MyConponResponse obj, Code code)
            {
                codeVIew.dismissProgressDialog();
                switch (code)
                {
                    case OK:
                        // Only a null list leads to the no-data page. An empty but non-null list
                        // goes to refresh.
                        if (obj.getPrizecoupon() != null)
                            codeVIew.refresh(obj.getPrizecoupon());
                        else
                            codeVIew.setNodataPage();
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

    /**
     * Page 1 comes from setListData, so the pageno values passed here start after it.
     */
    public void setListMoreData(int pageno)
    {
        PrizeListGetRequest request = new PrizeListGetRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setStatus("I");
        request.setPage(pageno);
        request.setPage_size(pagesize);
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.getMyCoupon(request, codeVIew.getContext(), new IResult<MyConponResponse>()
        {
            @Override
            public void result(MyConponResponse obj, Code code)
            {
                switch (code)
                {
                    case OK:
                        // The loading footer is cleared only on OK. After a timeout or error it is
                        // left to the view.
                        codeVIew.clearLoadPage();
                        boolean hasMore = true;
                        if (obj.getPrizecoupon() == null) {
                            codeVIew.more(new ArrayList<>(), false);
                            break;
                        }
                        // A short page means the end. With a size of 5, a page of 5 keeps hasMore
                        // true, so the next call may come back with 0 items, while a page of 3
                        // sets it false.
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
