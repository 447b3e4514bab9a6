/*
 * Shows one coupon's details and QR code and lets the user give the coupon to someone else.
 * initView reads the coupon id, draws a QR code from the user id and coupon id, and asks
 * CounponPresenter to load the coupon. The ICouponView callback initCounpon receives the loaded
 * coupon, keeps it in dc, and fills the labels and colours by coupon type and status. A footer tap
 * reads dc's status to decide between the give dialog and a notice, and doGive reports a
 * successful gift and reloads the coupon.
 */
package com.callerex.member.view.activity.my;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.CounponPresenter;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.view.ICouponView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_discountinfo)
public class DiscountInfoActivity extends BaseActivity implements ICouponView {

    @ViewInject(R.id.header)
    private LXHeadView header;


    @ViewInject(R.id.back_iv)
    private ImageView back_iv;
    @ViewInject(R.id.share_iv)
    private ImageView share_iv;

    @ViewInject(R.id.bg_rl)
    private RelativeLayout bg_rl;
    @ViewInject(R.id.state_tv)
    private TextView state_tv;

    @ViewInject(R.id.shop_name_tv)
    private TextView shop_name_tv;
    @ViewInject(R.id.name_tv_1)
    private TextView name_tv_1;
    @ViewInject(R.id.rule_tv)
    private TextView rule_tv;
    @ViewInject(R.id.shop_address_tv)
    private TextView shop_address_tv;
    @ViewInject(R.id.price_tv)
    private TextView price_tv;
    @ViewInject(R.id.data_tv)
    private TextView data_tv;

    @ViewInject(R.id.qrcode_iv)
    @ViewTransform(width = 340, height = 340)
    private ImageView qrcode_iv;

    @ViewInject(R.id.footer_rl)
    @ViewTransform(height = 110)
    private RelativeLayout footer_rl;



    /**
     * Last coupon passed to initCounpon; it is null until then, which doGiveOnclcik checks before
     * reading its status.
     */
    private DPrizeCoupon dc;
    private CounponPresenter counponPresenter = new CounponPresenter(this);

    /**
     * Coupon id from the launching intent, reused for the QR text, the first load, the give
     * request and the reload after a gift.
     */
    private String coupon_id;

    @Override
    protected void initView() {
        // The id is read from the extra keyed "0", so the launching screen must put it under that
        // key.
        coupon_id = getIntent().getStringExtra("0");
        // The QR text joins user id and coupon id with "@": user "u1" and coupon "c9" give
        // "u1@c9". The size argument 340 matches the 340 declared on qrcode_iv.
        Bitmap qrCodeBitmap = BitmapUtil.createImage(Member.getInstance().getUser_id() + "@" + coupon_id, 340);
        qrcode_iv.setImageBitmap(qrCodeBitmap);
        counponPresenter.getMyCounponByNo(coupon_id);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.footer_rl)
    public void doGiveOnclcik(View view) {
        // Taps are ignored until initCounpon has supplied a coupon.
        if (dc == null) {
            return;
        }
        // Only status "I", which initCounpon labels with the give text, opens the give dialog. "O"
        // and "E" show a used or expired notice, and any other status does nothing.
        if (dc.getStatus().equals("I")) {

            DialogUtil.showGiveDialog(context, "", new DialogUtil.Callback() {
                @Override
                public void positiveClick(boolean isShow, String name, String phone, AlertDialog alertDialog) {
                    // The phone and show flag from the dialog go to the presenter with this
                    // coupon's id, and the dialog is closed without waiting for the result.
                    counponPresenter.doGive(phone, isShow, coupon_id);
                    alertDialog.dismiss();

                }
            });
        } else if (dc.getStatus().equals("O")) {
            SimpleHUD.showInfoMessage(context, "该优惠券已被使用");
        } else if (dc.getStatus().equals("E")) {
            SimpleHUD.showInfoMessage(context, "该优惠券已过期");
        }
    }


    @Override
    public void getCounpon() {

    }

    @Override
    public void initCounpon(DPrizeCoupon dPrizeCoupon) {
        dc = dPrizeCoupon;
        shop_name_tv.setText("使用店铺：" + dPrizeCoupon.getIssue_shop_nick());
        // Type "goods" uses the remark as the name and hides the rule line. Every other type is
        // shown as a shopping voucher, with a fourth rule stating its spend threshold.
        if (dPrizeCoupon.getCoupon_type().equals("goods")) {
            name_tv_1.setText(dPrizeCoupon.getRemark());
            GONE(rule_tv);
        } else {
            VISIBLE(rule_tv);
            name_tv_1.setText("购物代金券");
            // A spend of 0 means no minimum. Otherwise the amount goes into the text, so spend 100
            // reads "4、满100可使用".
            if (dPrizeCoupon.getSpend() == 0) {
                rule_tv.setText("4、无门槛使用");
            } else {
                rule_tv.setText("4、满" + dPrizeCoupon.getSpend() + "可使用");
            }

        }

        // When no address is given, the address row is hidden instead of showing a bare label.
        if (!isEmpty(dPrizeCoupon.getIssue_shop_addr())) {
            shop_address_tv.setText("店铺地址：" + dPrizeCoupon.getIssue_shop_addr());
        } else {
            GONE(shop_address_tv);
        }
        price_tv.setText("价值：￥" + CommonUtil.conversionDouble(dPrizeCoupon.getPrice().doubleValue()));
        data_tv.setText("有效期至：" + dPrizeCoupon.getExpire_date());
        // Status sets the background, button style and label. "O" is gray on the 8dc9de colour,
        // "I" is orange with the give label, and "E" puts a gray button on the orange background.
        // Any other status keeps the layout defaults.
        if (dPrizeCoupon.getStatus().equals("O")) {
            bg_rl.setBackgroundColor(getResources().getColor(R.color.color_8dc9de));
            state_tv.setBackgroundResource(R.drawable.shape_bt_gray);
            state_tv.setText("已使用");
        } else if (dPrizeCoupon.getStatus().equals("I")) {
            bg_rl.setBackgroundColor(getResources().getColor(R.color.color_f7b72a));
            state_tv.setBackgroundResource(R.drawable.shape_bt_orange);
            state_tv.setText("转赠");
        } else if (dPrizeCoupon.getStatus().equals("E")) {
            bg_rl.setBackgroundColor(getResources().getColor(R.color.color_f7b72a));
            state_tv.setBackgroundResource(R.drawable.shape_bt_gray);
            state_tv.setText("已过期");
        }
    }

    @Override
    public void doGive() {
        SimpleHUD.showSuccessMessage(context, "赠送成功");
        // Reloading passes the new status back through initCounpon, so both the display and the
        // footer check follow the gift.
        counponPresenter.getMyCounponByNo(coupon_id);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @OnClick(R.id.back_iv)
    public void back_iv(View view) {
        finish();
    }

    @OnClick(R.id.share_iv)
    public void share_iv(View view) {
    }

    public void print(String mContent) {
        Toast.makeText(App.mContext, "扫码成功后触发时间", 111).show();
    }

}
