/*
 * Shows the redemption details of one won record, loaded by the id passed in the intent. initView
 * asks IndianaRecordPresenter for the detail, and setDuobaoDetail fills the product, receiver and
 * delivery views from the response. The order status picks which progress icon is highlighted and
 * whether the delivery block is shown. Tapping the product area re-posts the product as a sticky
 * event and opens NewIndianaProductActivity. Of the IndiannaRecordView callbacks, only
 * setDuobaoDetail has a body.
 */
package com.callerex.member.view.activity.Indiana;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.response.DuobaoOrderDetailResponse;
import com.callerex.member.R;
import com.callerex.member.presenter.IndianaRecordPresenter;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.IndiannaRecordView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑奖详情
 */
@ContentView(R.layout.activity_indianna_get_detail)
public class IndiannaGetDetailActivity extends BaseActivity implements IndiannaRecordView {

    @ViewInject(R.id.product_iv)
    private ImageView product_iv;
    @ViewInject(R.id.periods_tv)
    private TextView periods_tv;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.num_tv)
    private TextView num_tv;
    @ViewInject(R.id.win_code_tv)
    private TextView win_code_tv;
    @ViewInject(R.id.end_tv)
    private TextView end_tv;
    @ViewInject(R.id.name_and_phone_tv)
    private TextView name_and_phone_tv;
    @ViewInject(R.id.address_tv)
    private TextView address_tv;
    @ViewInject(R.id.product_info)
    private RelativeLayout product_info;
    @ViewInject(R.id.wuliu_rl)
    private RelativeLayout wuliu_rl;
    @ViewInject(R.id.time_tv)
    private TextView time_tv;

    @ViewInject(R.id.delivery_no_tv)
    private TextView delivery_no_tv;
    @ViewInject(R.id.delivery_co_tv)
    private TextView delivery_co_tv;
    @ViewInject(R.id.delivery_time_tv)
    private TextView delivery_time_tv;
    @ViewInject(R.id.delivery_des)
    private TextView delivery_des;
    @ViewInject(R.id.delivery_no_des)
    private TextView delivery_no_des;
    @ViewInject(R.id.addresstime_tv)
    private TextView addresstime_tv;

    @ViewInject(R.id.status_iv3)
    private ImageView status_iv3;
    @ViewInject(R.id.status_iv4)
    private ImageView status_iv4;

    /**
     * Null until a detail response arrives; click checks it so that taps before loading are
     * ignored.
     */
    private DuobaoProduct product;
    /**
     * Built at field initialisation with this activity as its view, so it exists before initView
     * calls it.
     */
    private IndianaRecordPresenter presenter = new IndianaRecordPresenter(this);
    Long rid = 0L;

    @Override
    protected void initView() {
        // Reads the id from extra "0", falling back to 0 when the extra is absent.
        rid = getIntent().getLongExtra("0", 0l);
        ViewTransformUtil.layoutParams(product_info, product_info.getLayoutParams(), RelativeLayout.LayoutParams.MATCH_PARENT, 220);
        ViewTransformUtil.layoutParams(product_iv, product_iv.getLayoutParams(), 160, 160);

        // The response is expected back through setDuobaoDetail, the only list or detail callback
        // here that does anything.
        presenter.getDuobaoPayDetail(rid);

    }


    @Override
    protected void initListener() {
        setBack();

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void refresh(List<DuobaoOrder> list) {

    }

    @Override
    public void more(List<DuobaoOrder> list, boolean isEndPage) {

    }

    @Override
    public void setDuobaoDetail(DuobaoOrderDetailResponse obj) {

        product = obj.getProduct().getEntity();
        // win_end_time arrives as a string and must hold a whole number for Long.parseLong before
        // TimeUtil formats it.
        time_tv.setText(TimeUtil.getDateTime(Long.parseLong(product.getWin_end_time())));
        name_and_phone_tv.setText(obj.getProduct().getDelivery().getReceiver_name() + "        " + obj.getProduct().getDelivery().getReceiver_mobile());
        address_tv.setText(obj.getProduct().getDelivery().getReceiver_address());
        bitmapUtils.display(product_iv, product.getPic_path());
        periods_tv.setText("第" + product.getPeriods() + "期");
        title_tv.setText(product.getTitle());
        num_tv.setText("参与" + obj.getOrder().getNum() + "人次");
        win_code_tv.setText("幸运号码：" + product.getWin_code());
        // For "C", only the third status icon is highlighted, resized to 20dp square with a 16dp
        // left margin and centred vertically. The order creation time is shown, and the delivery
        // block stays hidden.
        if (obj.getOrder().getStatus().equals("C")) {
            delivery_des.setText("未发货");
            status_iv3.setBackgroundResource(R.drawable.icon_status);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
            layoutParams.setMargins(ScreenUtil.dip2px(16), 0, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            status_iv3.setLayoutParams(layoutParams);
            addresstime_tv.setText(obj.getOrder().getCreated());

        } else if (obj.getOrder().getStatus().equals("O") && obj.getOrder().getWin_code() != null) {

            delivery_des.setText("发货时间");
            status_iv4.setBackgroundResource(R.drawable.icon_status);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
            layoutParams.setMargins(ScreenUtil.dip2px(16), 0, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            status_iv4.setLayoutParams(layoutParams);
            end_tv.setTextColor(getResources().getColor(R.color.text_important));
            delivery_des.setTextColor(getResources().getColor(R.color.text_less_important));
            delivery_time_tv.setTextColor(getResources().getColor(R.color.text_less_important));
            delivery_time_tv.setText(obj.getProduct().getDelivery().getChanged());
            String s = obj.getProduct().getDelivery().getDelivery_code();
            addresstime_tv.setText(obj.getOrder().getCreated());
            // Written as "PERSON".equals(s) so that a null delivery code takes the else branch.
            // For "PERSON", the number label is replaced with a phone label and the delivery
            // mobile is shown; any other code shows delivery_no under the layout's default label.
            if ("PERSON".equals(s)) {
                delivery_no_des.setText("联系电话");
                delivery_no_tv.setText(obj.getProduct().getDelivery().getDelivery_mobile());
            } else {
                delivery_no_tv.setText(obj.getProduct().getDelivery().getDelivery_no());
            }

            delivery_co_tv.setText(obj.getProduct().getDelivery().getDelivery_unit());
            VISIBLE(wuliu_rl);

        }

    }

    @Override
    public void showCode(String[] strs) {

    }


    @OnClick(R.id.product_info)
    public void click(View v) {
        if (product == null) {
            return;
        }
        // Sticky, so that NewIndianaProductActivity can still receive the product after it starts
        // and subscribes.
        EventBus.getDefault().postSticky(product);
        goTo(NewIndianaProductActivity.class);
    }
}
