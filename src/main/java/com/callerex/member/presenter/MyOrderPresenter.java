/*
 * Requests one page of ten of the current member's orders and gives the view a new OrderAdapter
 * for that page. The member id is sent as the sale id, and the date range is left as empty
 * strings. Timeouts use the shared timeout notice, and any other non-OK code is shown as an error
 * with the Code's string.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.OrderSearchRequest;
import com.taltavel.api.response.TradeSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.OrderAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMyOrderView;
import com.callerex.member.widget.SimpleHUD;

/**
 * Title: MyOrderPresenter
 * Description:
 * 我的订单业务逻辑
 */
public class MyOrderPresenter {
    public OrderAdapter adapter;
    private IMyOrderView orderView;
    private IHwcBizMain iHwcBizMainImpl;

    public MyOrderPresenter(IMyOrderView orderView) {
        this.orderView = orderView;
        this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }


    /**
     * 获取订单数据
     */
    public void setData(int page) {
        OrderSearchRequest osr = new OrderSearchRequest();
        // Empty begin and end strings send no date bounds for the search.
        osr.setBegin("");
        osr.setEnd("");
        osr.setSaleid(Member.getInstance().getUser_id());
        osr.setPage(page);
        osr.setPage_size(10);
        osr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getOrders(osr, orderView.getContext(), new IResult<TradeSearchResponse>() {
            @Override
            public void result(TradeSearchResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // isSuccess() is not consulted. A non-null order list, even an empty one,
                        // creates an adapter, while a null list leaves the view unchanged with no
                        // message.
                        if (obj.getOrders() != null) {
                            // Each call builds a fresh adapter, so a later page replaces the
                            // earlier one instead of extending it.
                            adapter = new OrderAdapter(orderView.getContext(), obj.getOrders(), R.layout
                                    .item_orderout_list, null);
                            orderView.setList(adapter);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(orderView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(orderView.getContext(), code + "");
                        break;
                }
            }
        });
    }

}
