/*
 * Manages one order's detail screen. It loads the order and its line items into a list adapter,
 * looks up the shop's phone number, and cancels or confirms the order. Each method builds a
 * request and calls the shared business object asynchronously, then reports back through the view
 * interface. Only setData shows a progress dialog, and only setData shows an error for codes other
 * than OK and TIME_OUT. Cancel and confirm send the same request shape to different endpoints.
 * Both close the screen through the view with a different message.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Order;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.OrderGetRequest;
import com.taltavel.api.request.OrderUpdateRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.OrderDetailResponse;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.NewOrderInfoAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IOrderInfoView;
import com.callerex.member.widget.SimpleHUD;

public class OrderInfoPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Line-item adapter, rebuilt each time setData succeeds with details present.
     */
    private NewOrderInfoAdapter adapter;
    private Gson gson;
    private IOrderInfoView orderInfoView;

    public OrderInfoPresenter(IOrderInfoView orderInfoView) {
        this.orderInfoView = orderInfoView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    public void setData(Long rid) {
        OrderGetRequest osr = new OrderGetRequest();
        osr.setRid(rid);
        osr.setUser_id_by(Member.getInstance().getUser_id());
        osr.setImei(Constant.IMEI);
        // The dialog is closed before the switch in the callback, so every result code closes it.
        orderInfoView.showProgressDialog("数据加载中，请稍后...");
        iHwcBizMainImpl.getOrderDetail(osr, orderInfoView.getContext(), new IResult<OrderDetailResponse>() {
            @Override
            public void result(OrderDetailResponse obj, Code code) {
                orderInfoView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The view is updated only when the order has at least one detail
                            // line. A success with no details changes nothing on screen.
                            if (obj.getEntity().getDetails() != null && obj.getEntity().getDetails().size() > 0) {
                                orderInfoView.setOrderDetail(obj);
                                adapter = new NewOrderInfoAdapter(orderInfoView.getContext(), obj.getEntity().getDetails(), R.layout.item_orderinfo, null);
                                orderInfoView.setList(adapter);
                            }
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(orderInfoView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(orderInfoView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    /**
     * Uses the simple shop-info lookup with only shop id and IMEI, and takes just the mobile
     * number from the result.
     */
    public void getShopMobile(Long shopid) {
        ShopInfoRequest sir = new ShopInfoRequest();
        sir.setShop_id(shopid);
        sir.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchSimpleShopInfo(sir, orderInfoView.getContext(), new IResult<ShopInfoResponse>() {
            @Override
            public void result(ShopInfoResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            orderInfoView.setMobile(obj.getShopInfo().getMobile());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(orderInfoView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * The shop id comes from the logged-in member, not from the order. The order is identified by
     * rid.
     */
    public void cancelOrder(Long rid) {
        OrderUpdateRequest our = new OrderUpdateRequest();
        our.setUser_id_by(Member.getInstance().getUser_id());
        our.setShop_id(Member.getInstance().getShop_id());
        our.setRid(rid);
        iHwcBizMainImpl.cancelOrder(our, orderInfoView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The view closes the order screen with this message only when the
                            // server reports success. A failed cancel shows nothing.
                            orderInfoView.closeOrder("订单取消成功");
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(orderInfoView.getContext());
                        break;
                }
            }
        });
    }

    /**
     * Confirms receipt through submitOrder, using the same request fields as cancelOrder.
     */
    public void confirmOrder(Long rid) {
        OrderUpdateRequest our = new OrderUpdateRequest();
        our.setUser_id_by(Member.getInstance().getUser_id());
        our.setShop_id(Member.getInstance().getShop_id());
        our.setRid(rid);
        iHwcBizMainImpl.submitOrder(our, orderInfoView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The screen is closed with the confirmation message only on success.
                            // A failed confirm shows nothing.
                            orderInfoView.closeOrder("已确认收货");
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(orderInfoView.getContext());
                        break;
                }
            }
        });
    }

}
