/*
 * Shows the details of one discount ("preferential") order and lets the user act on it. initView
 * reads the order id from the intent and hands it to the presenter. setOrderDetail is the view
 * callback that receives the detail response: it fills the screen and records the order and its
 * shop id. Later actions rely on those fields: toShop opens the shop, the contact button dials the
 * shop, and cancelOrder asks for confirmation before sending the order id to the presenter.
 * closeOrder shows the presenter's message and finishes the screen, while the other view callbacks
 * do nothing here.
 */
package com.callerex.member.view.activity.order;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.taltavel.api.response.OrderDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.NewOrderInfoAdapter;
import com.callerex.member.presenter.OrderInfoPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IOrderInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_preferential_detail)
public class PreferentialOrderDetailActivity extends BaseActivity implements IOrderInfoView, View.OnClickListener {
    @ViewInject(R.id.shopname_tv)
    private TextView shopname_tv;
    @ViewInject(R.id.goodsname_tv)
    private TextView goodsname_tv;
    @ViewInject(R.id.created)
    private TextView created;
    @ViewInject(R.id.goods_iv)
    private ImageView goods_iv;
    @ViewInject(R.id.state_tv)
    private TextView state_tv;
    @ViewInject(R.id.paycode_desc)
    private TextView paycode_desc;
    @ViewInject(R.id.contact_but)
    private TextView contact_but;
    @ViewInject(R.id.header)
    private LXHeadView header;
    /**
     * Order id from intent extra "0", or -1 when the extra is absent; used both to load the order
     * and to cancel it.
     */
    private Long rid;
    /**
     * Shop id copied from the loaded order, so it stays null until setOrderDetail has run.
     */
    private Long sid;
    private Order mOrder;
    /**
     * Built with this activity as its view when the activity object is created, so it exists
     * before initView calls setData.
     */
    private OrderInfoPresenter presenter = new OrderInfoPresenter(this);
    @ViewInject(R.id.rid_tv)
    private TextView rid_tv;
    @ViewInject(R.id.listview)
    private MyListView listview;
    @ViewInject(R.id.dsf_tv)
    private TextView dsf_tv;
    @ViewInject(R.id.dsfzf_tv)
    private TextView dsfzf_tv;

    @Override
    protected void initView() {
        rid = getIntent().getLongExtra("0", -1L);
        presenter.setData(rid);
    }

    @Override
    protected void initListener() {
        setBack();
        contact_but.setOnClickListener(this);
    }

    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {
    }

    @Override
    public void setList(NewOrderInfoAdapter adapter) {
    }

    @Override
    public void setOrderData(Order order) {
    }

    @Override
    public void setOrderDetail(OrderDetailResponse response) {
        // Keeps the order so the contact button can read the shop phone number from it later.
        mOrder = response.getEntity();
        sid = mOrder.getSeller_shop();
        paycode_desc.setText(mOrder.getPaycode_desc());
        shopname_tv.setText(mOrder.getSeller_nick());
        // Only the first detail line's title is shown, so the order needs at least one detail
        // entry.
        goodsname_tv.setText(mOrder.getDetails().get(0).getTitle());
        created.setText(mOrder.getCreated());
        rid_tv.setText("" + mOrder.getRid());
        // Maps the one-letter status code to a label; "N" and "U" get the same label, and an
        // unlisted code leaves state_tv as it was.
        if (mOrder.getStatus().equals("N")) {
            state_tv.setText("待付款");
        } else if (mOrder.getStatus().equals("C")) {
            state_tv.setText("已确认");
        } else if (mOrder.getStatus().equals("U")) {
            state_tv.setText("待付款");
        } else if (mOrder.getStatus().equals("P")) {
            state_tv.setText("已付款");
        } else if (mOrder.getStatus().equals("D")) {
            state_tv.setText("已发货");
        } else if (mOrder.getStatus().equals("X")) {
            state_tv.setText("已取消");
        } else if (mOrder.getStatus().equals("R")) {
            state_tv.setText("已退款");
        } else if (mOrder.getStatus().equals("T")) {
            state_tv.setText("已退货");
        } else if (mOrder.getStatus().equals("O")) {
            state_tv.setText("已完成");
        }
        // Scans every payment record, and each ALIPAY or WX entry overwrites both texts, so the
        // last such entry wins and other pay codes are ignored. Example: [WX 12.5, ALIPAY 3] ends
        // up showing the Alipay label with ￥ plus conversionDouble(3.0).
        if (mOrder.getPayDetails() != null) {
            for (int i = 0; i < mOrder.getPayDetails().size(); i++) {
                if (mOrder.getPayDetails().get(i).getPaycode().equals("ALIPAY")) {
                    dsfzf_tv.setText("支付宝支付");
                    dsf_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
                }
                if (mOrder.getPayDetails().get(i).getPaycode().equals("WX")) {
                    dsfzf_tv.setText("微信支付");
                    dsf_tv.setText("￥" + CommonUtil.conversionDouble(mOrder.getPayDetails().get(i).getCredit().doubleValue()));
                }
            }
        }
    }

    @Override
    public void setMobile(String mobile) {
    }

    @Override
    public void closeOrder(String message) {
        T(message);
        finish();
    }

    @OnClick(R.id.to_shop)
    public void toShop(View view) {
        // Passes the shop id recorded by setOrderDetail, which is null if the order has not loaded
        // yet.
        goTo(ShopIndexActivity.class, sid);
    }

    public void cancelOrder() {
        // Only a click on the dialog's confirm button sends the cancel request for rid; the dialog
        // is dismissed on every click.
        DialogUtil.showDialog(0, "订单还未完成,确定取消吗?", Gravity.CENTER, context,
                null, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
                                presenter.cancelOrder(rid);
                                break;
                        }
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_but:
                // Does nothing until setOrderDetail has run, since mOrder is null until then.
                if (mOrder != null) {
                    IntentUtil.toPhoneApp(context, mOrder.getShop_mobile());
                }
                break;
        }
    }
}
