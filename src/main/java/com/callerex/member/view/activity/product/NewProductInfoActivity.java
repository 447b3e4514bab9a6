/*
 * Shows a product's detail page in two fragments. The product id, shop id and title come from the
 * launching intent and go to ProductInfoPresenter, which answers through the IProductInfoView
 * callbacks. Only two callbacks keep data: setGoodsInfo stores the product and openProductSuite
 * stores its suite list. Buying, adding to the cart and sharing need the product, and the suite
 * dialog also needs the suite list. In openDialog, clicking a suite writes it into the product,
 * and doBuy then either opens order confirmation (flag 1) or adds to the cart (flag 2). The cart
 * icon is redrawn from the shared counter Constant.shopcareNum after each add and on every resume.
 */
package com.callerex.member.view.activity.product;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.adapter.SimpleAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ProductInfoPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ImageTools;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.ProductInfoDownFragment;
import com.callerex.member.view.fragment.ProductInfoUpFragment;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnItemClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 *
 */
@ContentView(R.layout.activity_new_product_info)
public class NewProductInfoActivity extends BaseActivity implements
        IProductInfoView {

    /**
     * Built in a field initializer with this activity as its view, so it exists before initView
     * runs.
     */
    private ProductInfoPresenter presenter = new ProductInfoPresenter(this);
    @ViewInject(R.id.header)
    private LXHeadView header;
    private ProductInfoUpFragment fragmentUp;
    private ProductInfoDownFragment fragmentDown;
    /**
     * Read from intent extra "0"; -1 when the extra is absent.
     */
    private Long pid;
    private Long shop_id;
    /**
     * Set by openProductSuite; openDialog returns early while this is still null.
     */
    private ProductSuiteGetResponse psr;
    @ViewInject(R.id.addcar_rl)
    private RelativeLayout addcar_rl;
    // 菜单弹窗
    private PopupWindow openCatpopupWindow;
    @ViewInject(R.id.shopcar_iv)
    private ImageView shopcar_iv;

    private String name;

    /**
     * Logged-out users are sent to the login dialog. Logged-in users get the suite dialog in buy
     * mode (flag 1), which shows nothing until both the product and the suites have loaded.
     */
    @OnClick(R.id.buy_rl)
    public void buy_click(View v) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            openDialog(1);
        }
    }

    /**
     * 选择商品套餐后执行操作
     */
    @Override
    public void doBuy(DProduct dp, int flag) {
        // A product that has suites but no chosen suite only gets a toast: no navigation and no
        // cart add. Flag 2 adds to the cart without a dialog, then bumps the shared counter and
        // redraws the icon at once.
        if (dp.isSuite() && dp.getPsuite() == null) {
            T("请选择一个套餐");
        } else if (flag == 1) {
            goTo(ConfirmOrderActivity.class, "1", dp);
        } else if (flag == 2) {
            presenter.addShopCart(dp, null);
            Constant.shopcareNum++;
            setCarNum();
        }
    }

    @Override
    protected void initView() {
        // Extras "0", "1" and "2" carry the product id, shop id and title; missing ids become -1.
        pid = getIntent().getLongExtra("0", -1L);
        shop_id = getIntent().getLongExtra("1", -1L);
        name = getIntent().getStringExtra("2");
        header.setTitle(name);
        // Both requests are sent before the fragments are attached. Their results come back
        // through setGoodsInfo and openProductSuite.
        presenter.setGoodsInfo(pid, shop_id);
        presenter.getProductSuite(pid, shop_id);
        fragmentUp = new ProductInfoUpFragment();
        fragmentDown = new ProductInfoDownFragment();
        // The upper fragment goes into R.id.first and the lower one into R.id.second in a single
        // transaction.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, fragmentUp).add(R.id.second, fragmentDown)
                .commit();
        setCarNum();
    }

    @Override
    protected void initListener() {
        setBack();
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View v) {
                switch (dir) {
                    case Right:// 打开菜单
                        // The right header button toggles the menu: a showing popup is dismissed,
                        // otherwise a new one is built and replaces the field.
                        if (openCatpopupWindow != null
                                && openCatpopupWindow.isShowing()) {
                            openCatpopupWindow.dismiss();
                        } else {
                            openCat(v);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a two-entry drop-down menu under the given view. Entry 0 opens MainActivity and entry
     * 1 opens MessageActivity.
     */
    public void openCat(View view) {
        // 加载弹窗布局
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.category_pop_window, null);
        contentView.setBackgroundResource(R.drawable.tc);
        // 获取listview
        ListView lv = (ListView) contentView.findViewById(R.id.cat_lv);
        final List<String> datas = new ArrayList<String>();
        datas.add("首页");
        datas.add("消息");
        lv.setAdapter(new BaseAdapter() {

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(context,
                        R.layout.product_popupwindow_item, null);
                TextView tv = (TextView) view.findViewById(R.id.product_item_tv);
                ImageView product_item_iv = (ImageView) view
                        .findViewById(R.id.product_item_iv);
                // The icon is picked by comparing the label text, so a label that matches neither
                // string is left without an icon.
                if (datas.get(position).equals("首页")) {
                    product_item_iv.setImageResource(R.drawable.icon_homepage);
                } else if (datas.get(position).equals("消息")) {
                    product_item_iv.setImageResource(R.drawable.icon_message);
                }
                tv.setText(datas.get(position));
                return view;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Goes by position, not label: any position other than 0 opens messages.
                if (position == 0) {
                    goTo(MainActivity.class);
                } else {
                    goTo(MessageActivity.class);
                }
                // The popup is dismissed after navigation is started.
                openCatpopupWindow.dismiss();
            }
        });
        // The 250 width is scaled for this screen by ViewTransformUtil.layoutWidth. The last
        // argument makes the popup focusable, so it takes the taps.
        openCatpopupWindow = new PopupWindow(contentView,
                ViewTransformUtil.layoutWidth(context, 250),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        openCatpopupWindow.setFocusable(true);
        openCatpopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it together
        // with setOutsideTouchable.
        openCatpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shifted 10 px left and 7 px down from the anchor's lower-left corner.
        openCatpopupWindow.showAsDropDown(view, -10, 7);
    }

    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {
    }

    @Override
    public void setAdGalleryImg(List<String> urls) {
    }

    @Override
    public void setGoodsInfo(DProduct dp) {
        // Once stored, the product enables add-to-cart, sharing and the suite dialog.
        this.dp = dp;
    }

    @Override
    public void hideMore(boolean flag) {
    }

    @Override
    public void noGoods() {
    }

    @Override
    public void setAttenImg() {
    }

    @Override
    public void setUnAttenImg() {
    }

    @Override
    public void setList(ProductInfoAdapter adapter) {
    }

    @Override
    public void showDisCodeDialog(ResponseBase resp) {
    }

    @Override
    public void openProductSuite(ProductSuiteGetResponse psr) {
        this.psr = psr;
    }

    @Override
    public void setMobile(DShop si) {
    }

    /**
     * Stays null until the presenter calls setGoodsInfo; the click handlers check it first.
     */
    private DProduct dp;

    /**
     * A product without suites is added directly with quantity 1. A product with suites opens the
     * suite dialog in cart mode (flag 2). Nothing happens while the product is null.
     */
    @OnClick(R.id.addcar_rl)
    public void addcarClick(View v) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (dp != null) {
            if (!dp.isSuite()) {
                dp.setSale_num(1);
                presenter.addShopCart(dp, null);
                Constant.shopcareNum++;
                setCarNum();
            } else {
                openDialog(2);
            }
        }
    }

    @OnClick(R.id.shoppingcar_rl)
    public void goShop(View v) {
        // Passes shop_id, which is -1 if the intent lacked it.
        goTo(ShopIndexActivity.class, shop_id);
    }

    @OnClick(R.id.share_rl)
    public void shareClick(View v) {
        if (dp == null) {
            return;
        }
        // The share link ends in shop id, a dash, product id and ".shtml"; for example shop 5 and
        // product 12 give "5-12.shtml".
        String SHARE_URL = "http://app.shop.example:9080/AppSupport/shareProduct/";
        WeiXinShareUtil wx = new WeiXinShareUtil(mController, context,
                dp.getImageurl(), dp.getName(), dp.getSellPt(), SHARE_URL
                + shop_id + "-" + pid + ".shtml");
        wx.initShare();
        // Opens the share panel after WeiXinShareUtil has set the image, name and selling point.
        mController.openShare(this, false);
    }

    @OnClick(R.id.shopcar)
    public void goShopCar(View v) {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            goTo(ShopCarActivity.class);
        }
    }

    /**
     * A null or zero count shows the plain cart icon. Any other count decodes the icon and draws
     * on it through ImageTools.picText.
     */
    public void setCarNum() {
        if (Constant.shopcareNum == null || Constant.shopcareNum == 0) {
            shopcar_iv.setImageResource(R.drawable.icon_gouwuche);
        } else {
            Bitmap base = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_gouwuche);
            Bitmap judge = ImageTools.picText(base, "", 0.32, 2);
            shopcar_iv.setImageBitmap(judge);
        }
    }

    @Override
    public void onResume() {
        // Refreshing here lets changes to the shared counter made on other screens show when this
        // page returns.
        setCarNum();
        super.onResume();
    }

    /**
     * 套餐弹框
     */
    public void openDialog(int flag) {
        // Both the product and the suite list are needed, so this silently does nothing until both
        // callbacks have fired.
        if (psr == null || dp == null) {
            return;
        }
        // The adapter lists psr's suites for this product and holds the selected position.
        final SimpleAdapter adapter = new SimpleAdapter(context,
                psr.getSuites(), dp, R.layout.buy_grid_items, null);

        DialogUtil.showBuyDialog(2, null, Gravity.BOTTOM, context, adapter, dp,
                bitmapUtils, this, flag, null, new OnItemClickListener() {

                    @Override
                    public void onItemClick(DialogPlus dialog, Object item,
                                            View view, int pos) {
                        // On a click, the chosen suite is highlighted, the dialog's price and
                        // description are updated, and the suite is stored in dp so doBuy's check
                        // passes.
                        adapter.setSeclection(pos);
                        adapter.notifyDataSetChanged();
                        TextView textView = (TextView) dialog
                                .findViewById(R.id.price_tv);
                        TextView pro_desc = (TextView) dialog
                                .findViewById(R.id.pro_desc);
                        // If the product's promotion names the clicked suite's id, the promotion
                        // price is shown. The suite's sale_price is also overwritten with that
                        // price, formatted by conversionDouble and parsed back to a double, so the
                        // stored suite carries the promotion price.
                        if (dp.getProminfo() != null
                                && dp.getProminfo().getSuite_id() != null
                                && dp.getProminfo().getSuite_id()
                                .equals(psr.getSuites().get(pos).getSuite_id())) {
                            // 套餐秒杀
                            textView.setText("￥"
                                    + CommonUtil.conversionDouble(dp.getProminfo()
                                    .getProm_price().doubleValue()));
                            psr.getSuites().get(pos)
                                    .setSale_price(
                                            Double.parseDouble(CommonUtil
                                                    .conversionDouble(dp
                                                            .getProminfo()
                                                            .getProm_price())));
                        } else {
                            // Otherwise the suite's own sale price is shown.
                            textView.setText("￥"
                                    + CommonUtil.conversionDouble(psr.getSuites()
                                    .get(pos).getSale_price().doubleValue()));
                        }
                        pro_desc.setText("" + psr.getSuites().get(pos).getDescript());
                        // Picking another suite replaces this reference, so dp always holds the
                        // most recent choice.
                        dp.setPsuite(psr.getSuites().get(pos));
                    }
                });
    }

    @Override
    public void doBuy(DProduct dp, int flag, DialogPlus dialog) {
        if (dp.isSuite() && dp.getPsuite() == null) {
            T("请选择一个套餐");
        } else if (flag == 1) {
            goTo(ConfirmOrderActivity.class, "1", dp);
        } else if (flag == 2) {
            presenter.addShopCart(dp, dialog);
            Constant.shopcareNum++;
            setCarNum();
        }
    }

}
