/*
 * Loads the member's orders for one status tab, a page at a time, and passes them to an
 * IAllOrderView. The tab index picks a set of trade status codes. The first-page path replaces the
 * view's list and dismisses its progress dialog, and the next-page path appends and tells the view
 * whether more pages remain. Successful responses are also printed to standard output as JSON
 * through the Gson instance.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.request.OrderSearchRequest;
import com.taltavel.api.response.TradeSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.adapter.NewOrderAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IAllOrderView;
import com.callerex.member.widget.SimpleHUD;

public class AllOrderPresenter {
    private IAllOrderView allOrderView;
    public NewOrderAdapter adapter;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Used only to serialise successful responses for the console print.
     */
    private Gson gson;
    /**
     * Page size of 10, sent with each request and used as the threshold for hasMore.
     */
    private int page_size = 10;

    public AllOrderPresenter(IAllOrderView allOrderView) {
        this.allOrderView = allOrderView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Tag 0 selects status codes N and U, 1 selects C and P, 2 selects D and 3 selects R. Any
     * other tag leaves trade_statues unset on the request. Page 1 is always requested.
     */
    public void refresh(int tag) {
        OrderSearchRequest osr = new OrderSearchRequest();
        osr.setUser_id_by(Member.getInstance().getUser_id());
        if (tag == 0) {
            osr.setTrade_statues(new String[]{"N","U"});
        } else if (tag == 1) {
            osr.setTrade_statues(new String[]{"C","P"});
        } else if (tag== 2) {
            osr.setTrade_statues(new String[]{"D"});
        } else if (tag== 3) {
            osr.setTrade_statues(new String[]{"R"});
        }
        osr.setPage(1);
        osr.setPage_size(page_size);
        osr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getMemberOrders(osr, allOrderView.getContext(), new IResult<TradeSearchResponse>() {
            @Override
            public void result(TradeSearchResponse obj, Code code) {
                // Dismissed before the switch so the dialog closes on every outcome; this method
                // does not open it.
                allOrderView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        // A response that is OK but not successful makes no view call and shows no
                        // message.
                        if (obj.isSuccess()) {
                            System.out.println("订单:" + gson.toJson(obj));
                            allOrderView.refresh(obj.getOrders());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(allOrderView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(allOrderView.getContext(), "" + code);
                        break;
                }
            }
        });
    }

    /**
     * Same status mapping as refresh, with the page taken from mCurIndex and no progress dialog
     * involved.
     */
    public void more(int tag, int mCurIndex) {
        OrderSearchRequest osr = new OrderSearchRequest();
        osr.setUser_id_by(Member.getInstance().getUser_id());
        if (tag == 0) {
            osr.setTrade_statues(new String[]{"N","U"});
        } else if (tag == 1) {
            osr.setTrade_statues(new String[]{"C","P"});
        } else if (tag== 2) {
            osr.setTrade_statues(new String[]{"D"});
        } else if (tag== 3) {
            osr.setTrade_statues(new String[]{"R"});
        }
        osr.setPage(mCurIndex);
        osr.setPage_size(page_size);
        osr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getMemberOrders(osr, allOrderView.getContext(), new IResult<TradeSearchResponse>() {
            @Override
            public void result(TradeSearchResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            System.out.println("订单:" + gson.toJson(obj));
                            boolean hasMore = true;
                            // Fewer than page_size orders marks the last page, so 4 of 10 gives
                            // hasMore false. Exactly 10 keeps it true, and if the next page then
                            // comes back empty, 0 is below 10 and ends paging.
                            if (obj.getOrders().size() < page_size) {
                                hasMore = false;
                            }
                            allOrderView.more(obj.getOrders(), hasMore);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(allOrderView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(allOrderView.getContext(), "" + code);
                        break;
                }
            }
        });
    }
}
