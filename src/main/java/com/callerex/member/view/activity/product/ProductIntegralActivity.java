/*
 * Shows a prize that can be redeemed with points. It loads the prize by the code from the
 * launching intent and fills its name, remark, value and point cost. The buy button asks the
 * presenter to check the member's points; checkSuccess then shows a confirm dialog. A "goods"
 * prize first needs a delivery address picked in AddressActivity, and onActivityResult passes it
 * on, while any other category is bought right away without contact data. The header fade and
 * image parallax work as on the product page.
 */
package com.callerex.member.view.activity.product;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.PlatformPrize;
import com.callerex.member.R;
import com.callerex.member.presenter.ProductIntegralPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.my.AddressActivity;
import com.callerex.member.view.activity.view.IProductIntegralView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyAdGallery;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mir.mytitlebar.barutil.ObservableScrollView;
import com.mir.mytitlebar.barutil.ObservableScrollViewCallbacks;
import com.mir.mytitlebar.barutil.ScrollState;
import com.mir.mytitlebar.barutil.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

@ContentView(R.layout.activity_product_integral)
public class ProductIntegralActivity extends BaseActivity implements IProductIntegralView, ObservableScrollViewCallbacks {
    @ViewInject(R.id.header)
    private View header;
    @ViewInject(R.id.image_wall_gallery)
    private MyAdGallery<String> myAdGallery;
    @ViewInject(R.id.ovalLayout)
    private LinearLayout ovalLayout;
    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.description_tv)
    private TextView description_tv;
    @ViewInject(R.id.newprice_tv)
    private TextView newprice_tv;
    @ViewInject(R.id.point_tv)
    private TextView point_tv;
    @ViewInject(R.id.scroll)
    private ObservableScrollView mScrollView;
    @ViewInject(R.id.image_rl)
    private RelativeLayout image_rl;
    @ViewInject(R.id.buy_bt)
    private Button buy_bt;
    private ProductIntegralPresenter presenter = new ProductIntegralPresenter(this);
    /**
     * Set from the address picker's result, and its receiver fields go to the purchase.
     */
    private Address address = null;
    private String code;
    /**
     * Set by setGoodsData; the buy button and the confirm dialog both read it.
     */
    private PlatformPrize pfp;
    private
    int mParallaxImageHeight;

    @Override
    protected void initView() {
        setBack();
        // Extra "0" carries the prize code that the presenter loads.
        code = getIntent().getStringExtra("0");
        presenter.setGoodsInfo(code);
        header.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.main_color)));
        mScrollView.setScrollViewCallbacks(this);
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        // The image area is 720 by 720, and the buy button is full width and 100 high, through
        // ViewTransformUtil.
        ViewTransformUtil.layoutParams(image_rl, image_rl.getLayoutParams(), 720, 720);
        ViewTransformUtil.layoutParams(buy_bt, buy_bt.getLayoutParams(), FrameLayout.LayoutParams.MATCH_PARENT, 100);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        myAdGallery.clearAnimation();
        myAdGallery.stopTimer();
        super.onDestroy();
    }

    @Override
    public void setAdGalleryImg(List<String> list) {
        // The gallery starts only with at least one image; an empty list leaves it idle.
        if (list.size() > 0) {
            myAdGallery.start(this, list,
                    null, 0, ovalLayout, R.drawable.dot_unsel, R.drawable.dot_sel);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int color = getResources().getColor(R.color.main_color);
        // Same fade as the product page: alpha is the scroll divided by the parallax height,
        // capped at 1.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        header.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, color));
        ViewHelper.setTranslationY(image_rl, scrollY / 2);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * The loading and error hooks do nothing on this page.
     */
    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setGoodsData(PlatformPrize pp) {
        name_tv.setText(pp.getDescript());
        description_tv.setText(pp.getRemark());
        // Shows the prize's money value and the number of points needed to redeem it.
        newprice_tv.setText("价值：￥" + pp.getPrice());
        point_tv.setText("现在兑换只需" + pp.getPoint() + "积分");
        pfp = pp;
    }

    @Override
    public void checkSuccess() {
        DialogUtil.showDialog(0, "是否确定兑换这件商品", Gravity.CENTER, context, null,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
                                // Confirm on a "goods" prize opens the address picker with request
                                // code 100. Other categories are bought directly with null contact
                                // fields. Any click closes the dialog.
                                if (pfp.getCat().equals("goods")) {
                                    goToForResult(AddressActivity.class, 100);
                                } else {
                                    presenter.buyGoods(pfp, null, null, null);
                                }
                                break;
                        }
                        dialog.dismiss();
                    }
                }, null);
    }


    @OnClick(R.id.buy_bt)
    public void buyClick(View v) {
        // When the presenter finds enough points, it calls checkSuccess.
        presenter.checkPoint(pfp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only on RESULT_OK with a non-null "address" extra, and passes the receiver's
        // mobile, name and address to the purchase.
        if (resultCode == RESULT_OK) {
            address = (Address) data.getSerializableExtra("address");
            if (address != null) {
                presenter.buyGoods(pfp,address.getReceiver_mobile(), address.getReceiver_name(), address.getReceiver_address());
            }
        }
    }
}
