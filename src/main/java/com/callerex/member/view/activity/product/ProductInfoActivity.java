/*
 * Shows one product's detail page. initView reads the product and shop ids from the launching
 * intent and asks the presenter for goods data, the shop's phone and address, and another request;
 * results come back through the IProductInfoView callbacks, which fill the views. The product from
 * setGoodsInfo is kept in dp, and sharing, the favourite toggle and suite selection all read it,
 * so those actions depend on that callback having run. Scrolling fades the header from transparent
 * to the main color and moves the image area at half speed. Buying needs a logged-in member; it
 * loads the product's suites into a bottom dialog, and the picked suite is stored on dp for doBuy
 * to check.
 */
package com.callerex.member.view.activity.product;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.adapter.SimpleAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ProductInfoPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.shop.NewShopInfoActivity;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyAdGallery;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnItemClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mir.mytitlebar.barutil.ObservableScrollView;
import com.mir.mytitlebar.barutil.ObservableScrollViewCallbacks;
import com.mir.mytitlebar.barutil.ScrollState;
import com.mir.mytitlebar.barutil.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

@ContentView(R.layout.activity_product_info)
public class ProductInfoActivity extends BaseActivity implements IProductInfoView, ObservableScrollViewCallbacks {
    @ViewInject(R.id.header)
    private LXHeadView header;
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
    @ViewInject(R.id.promprice_tv)
    private TextView promprice_tv;
    @ViewInject(R.id.prom_des)
    private TextView prom_des;
    @ViewInject(R.id.listview)
    private MyListView listview;
    /**
     * Carries a ViewTransform height of 90; nothing else in this class reads the field.
     */
    @ViewInject(R.id.goodstool_ll)
    @ViewTransform(height = 90)
    private LinearLayout goodstool_ll;
    @ViewInject(R.id.scroll)
    private ObservableScrollView mScrollView;
    @ViewInject(R.id.image_rl)
    private RelativeLayout image_rl;
    @ViewInject(R.id.stock_flag)
    private TextView stock_flag;
    @ViewInject(R.id.num_flag)
    private TextView num_flag;
    @ViewInject(R.id.attentionshop_iv)
    private ImageView attentionshop_iv;
    @ViewInject(R.id.loc_tv)
    private TextView loc_tv;
    @ViewInject(R.id.load_page)
    private View load_page;
    @ViewInject(R.id.load_error_page)
    private View load_error_page;
    @ViewInject(R.id.more_rl)
    private RelativeLayout more_rl;
    /**
     * Built when the field is initialized, with this activity as its view, so it already exists
     * when initView calls it.
     */
    private ProductInfoPresenter presenter = new ProductInfoPresenter(this);
    /**
     * Null until setGoodsInfo runs; setAttenImg and setUnAttenImg write the favourite flag back
     * into it, and the suite dialog stores the chosen suite on it.
     */
    private DProduct dp;
    private ResponseBase responseBase;
    /**
     * Filled by setMobile; before that callback, callPhone passes null.
     */
    private String shopmoblie;
    private Long shop_id;
    private Long pid;
    /**
     * Scroll distance in pixels over which the header goes from fully transparent to fully opaque.
     */
    private int
            mParallaxImageHeight;

    @Override
    protected void initView() {
        // Starts at alpha 0 so the header sits transparently over the image until the user
        // scrolls.
        header.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.main_color)));
        mScrollView.setScrollViewCallbacks(this);
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        // Makes the image area full width and 680 high through ViewTransformUtil.
        ViewTransformUtil.layoutParams(image_rl, image_rl.getLayoutParams(), FrameLayout.LayoutParams.MATCH_PARENT, 680);
        // Keeps the list inside the scroll view from taking focus, which would otherwise scroll
        // the page down to it.
        listview.setFocusable(false);
        // Extras "0" and "1" hold the product and shop ids, and -1 is used when one is missing.
        // The three requests start together, and their results arrive later through the view
        // callbacks.
        pid = getIntent().getLongExtra("0", -1);
        shop_id = getIntent().getLongExtra("1", -1);
        presenter.setGoodsInfo(pid, shop_id);
        presenter.getShopMobile(shop_id);
        presenter.getMagazine(pid, shop_id);
    }

    @Override
    protected void initListener() {
        setBack(R.drawable.product_back);
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View v) {
                switch (dir) {
                    // The right header button shares the product's image, name and selling point,
                    // with a link made of shop_id, a hyphen and pid. It dereferences dp, so it
                    // needs the goods data to be loaded.
                    case Right:
                        String SHARE_URL = "http://app.mall.example:9080/HwcAppSupport/shareProduct/";
                        WeiXinShareUtil wx = new WeiXinShareUtil(mController, context, dp.getImageurl(), dp.getName(), dp.getSellPt(), SHARE_URL + shop_id + "-" + pid + ".shtml");
                        wx.initShare();
                        mController.openShare(ProductInfoActivity.this, false);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the gallery's animation and timer before the activity is torn down.
        myAdGallery.clearAnimation();
        myAdGallery.stopTimer();
        super.onDestroy();
    }

    @Override
    public void setAdGalleryImg(List<String> list) {
        // ovalLayout holds the indicator dots, which switch between the unselected and selected
        // drawables.
        myAdGallery.start(this, list,
                null, 0, ovalLayout, R.drawable.dot_unsel, R.drawable.dot_sel);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int color = getResources().getColor(R.color.main_color);
        // Alpha is the scroll offset divided by the parallax height, capped at 1. For a height of
        // 300, scrollY 150 gives 0.5 and scrollY 600 gives 1.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        header.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, color));
        // Integer division moves the image by half the scroll (scrollY 101 gives 50), so the image
        // appears to scroll at half speed.
        ViewHelper.setTranslationY(image_rl, scrollY / 2);
    }

    /**
     * Touch events are not needed here; the empty bodies only satisfy the callback interface.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the header alpha and image offset for the restored scroll position, so they
        // don't stay in their initial transparent state.
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void clearLoadPage() {
        // Hides the loading overlay once data has arrived.
        GONE(load_page);
    }

    @Override
    public void showErrorPage() {
        // The error page replaces the loading overlay.
        GONE(load_page);
        VISIBLE(load_error_page);
    }

    @OnClick(R.id.call_iv)
    public void callPhone(View v) {
        IntentUtil.toPhoneApp(context, shopmoblie);
    }

    @OnClick(R.id.shop_info)
    public void goShop(View v) {
        goTo(NewShopInfoActivity.class, shop_id);
    }

    @OnClick(R.id.more_product_info)
    public void goMoreProductInfo(View v) {
        goTo(ProductImageActivity.class, pid, shop_id);
    }

    @OnClick(R.id.attentionshop_iv)
    public void attentionClick(View v) {
        // A guest is sent to the login dialog. A member toggles the favourite: it is removed if dp
        // is already marked, otherwise added. The icon and flag change only when the presenter
        // calls setAttenImg or setUnAttenImg, and taps before dp loads do nothing.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (dp != null) {
            if (dp.isAttention()) {
                presenter.delCollection(dp);
            } else {
                presenter.updateCollection(pid, shop_id);
            }
        }
    }

    @OnClick(R.id.buy_tv)
    public void buy_click(View v) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            // The suite list comes back through openProductSuite.
            presenter.getProductSuite(pid, shop_id);
        }
    }

    @Override
    public void setGoodsInfo(DProduct obj) {
        System.out.println(gson.toJson(obj) + "---------");
        // An exception while filling views is caught and dropped, so the remaining views keep
        // their layout state while dp is already set.
        try {
            dp = obj;
            name_tv.setText(obj.getName());
            header.setTitle(obj.getName());
            description_tv.setText(obj.getSellPt());
            // The original price is written only when it is present; size 20 is its look when
            // there is no promotion.
            if (obj.getPrice() != null)
                newprice_tv.setText("￥" + CommonUtil.conversionDouble(obj.getPrice().doubleValue()));//原价
            newprice_tv.setTextSize(20);
            // With promotion info, the promotion text and price are shown, and the original price
            // is shrunk to 12, grayed and struck through. setFlags replaces the paint's flags with
            // just strike-through and anti-alias.
            if (obj.getProminfo() != null) {
                prom_des.setText(obj.getProminfo().getProm_des());//折扣
                if (obj.getProminfo().getProm_price() != null)
                    promprice_tv.setText("￥" + CommonUtil.conversionDouble(obj.getProminfo().getProm_price().doubleValue()));
                VISIBLE(prom_des);
                VISIBLE(promprice_tv);
                newprice_tv.setTextSize(12);
                newprice_tv.setTextColor(getResources().getColor(R.color.gray4));
                newprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            if (obj.isAttention()) {
                attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
            } else {
                attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
            }

            // The quantity and stock labels become visible only for non-null, non-empty text;
            // otherwise they keep their layout state.
            if (obj.getNum_flag() != null && !obj.getNum_flag().equals("")) {
                num_flag.setText(obj.getNum_flag());
                VISIBLE(num_flag);
            }
            if (obj.getStock_flag() != null && !obj.getStock_flag().equals("")) {
                stock_flag.setText(obj.getStock_flag());
                VISIBLE(stock_flag);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void doBuy(DProduct obj, int flag) {
        // A suite product with no chosen suite only gets a toast asking for a choice. Otherwise it
        // opens the order screen with "1" and the product, which carries any chosen suite in
        // psuite. The flag argument is not used.
        if (obj.isSuite() && obj.getPsuite() == null) {
            T("请选择一个套餐");
        } else {
            goTo(ConfirmOrderActivity.class, "1", obj);
        }
    }

    @Override
    public void doBuy(DProduct obj, int flag, DialogPlus dialog) {
        // Delegates to the two-argument version; the dialog is not dismissed here.
        doBuy(obj, flag);
    }


    //设置套餐显示
    @Override
    public void openProductSuite(final ProductSuiteGetResponse psg) {
        // The adapter gets the suite list and dp, and the dialog opens at the bottom of the
        // screen.
        final SimpleAdapter adapter = new SimpleAdapter(context, psg.getSuites(), dp, R.layout.buy_grid_items, null);
        DialogUtil.showBuyDialog(2, null, Gravity.BOTTOM, context, adapter, dp, bitmapUtils, this, 1, null,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        adapter.setSeclection(position);
                        adapter.notifyDataSetChanged();
                        TextView textView = (TextView) dialog.findViewById(R.id.price_tv);
                        TextView pro_desc = (TextView) dialog.findViewById(R.id.pro_desc);
                        // If the product's promotion names this suite, the promotion price is
                        // shown and copied into the suite's sale price, so the order carries the
                        // discounted price. For example, a promotion suite_id of 7 and a tapped
                        // suite 7 gives the promotion price, while a tapped suite 8 shows its own
                        // sale price.
                        if (dp.getProminfo() != null && dp.getProminfo().getSuite_id() != null && dp.getProminfo().getSuite_id().equals(psg.getSuites().get(position).getSuite_id())) {
                            textView.setText("￥" + dp.getProminfo().getProm_price());
                            psg.getSuites().get(position).setSale_price(dp.getProminfo().getProm_price());
                        } else {
                            textView.setText("￥" + psg.getSuites().get(position).getSale_price());
                        }
                        // String concatenation shows "null" when the suite has no description.
                        pro_desc.setText("" + psg.getSuites().get(position).getDescript());
                        // doBuy reads this choice to decide whether a suite has been picked.
                        dp.setPsuite(psg.getSuites().get(position));
                    }
                });
    }

    @Override
    public void setList(ProductInfoAdapter adapter) {
        listview.setAdapter(adapter);
    }


    @Override
    public void showDisCodeDialog(final ResponseBase base) {
        // Kept so the dialog callback can read the invitation code after this method returns.
        responseBase = base;
        // The dialog is prefilled with the "invitationCode" param. On confirm it closes and sends
        // the entered name and code together with that original code.
        DialogUtil.showDisCodeDialog(context, base.getParams().get("invitationCode"), new DialogUtil.Callback() {
            @Override
            public void positiveClick(boolean flag, String name, String code, AlertDialog dialog) {
                dialog.dismiss();
                presenter.updateInvitationCode(name, code, responseBase.getParams().get("invitationCode"));
            }
        });
    }

    @Override
    public void setAttenImg() {
        attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
        // Keeps dp in step with the icon, so the next tap toggles the other way.
        dp.setAttention(true);
    }

    @Override
    public void setUnAttenImg() {
        attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
        dp.setAttention(false);
    }

    @Override
    public void hideMore(boolean hide) {
        // Only hides the row; passing false leaves it as it was.
        if (hide)
            GONE(more_rl);
    }

    @Override
    public void noGoods() {
        // A delisted product shows a toast and closes the page.
        T("该商品已下架！");
        finish();
    }

    @Override
    public void setMobile(DShop shopInfo) {
        // The phone is kept for the call button, and the address is shown right away.
        shopmoblie = shopInfo.getMobile();
        loc_tv.setText(shopInfo.getAddress());
    }
}
