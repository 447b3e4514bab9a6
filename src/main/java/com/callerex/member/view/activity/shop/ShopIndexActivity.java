/*
 * Shows one shop's home screen: a header with the shop's name, address, bulletin, pay-discount
 * offer and follow, call and lottery buttons, above a paged product grid with pull-to-refresh and
 * load-more. initView reads the shop id and asks NewShopIndexPresenter for shop data and
 * categories. The presenter answers through the IShopIndexView callbacks (setShopMsg, setShopIcon,
 * setAttention, getShopInfo, setCat, refresh, more). setShopMsg starts the first product load, and
 * later pages are fetched by advancing mIndex. The navigation, bulletin and category popups are
 * built fresh on each open, and a second tap on their trigger closes them.
 */
package com.callerex.member.view.activity.shop;

import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.base.ProductItem;
import com.taltavel.api.response.ShopInfoResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.adapter.ShopCatAdapter;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.NewShopIndexPresenter;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.order.PreferentialPayActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.view.IShopIndexView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.LoadMoreContainerGridViewWithHeader;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.callerex.member.widget.ScrollGridViewWithFooter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页
 */
@ContentView(R.layout.activity_shop_index)
public class ShopIndexActivity extends BaseActivity implements IShopIndexView, View.OnClickListener {

    /**
     * Anchor for the home/message popup that openCat(View) builds; a tap while that popup is
     * showing closes it.
     */
    @ViewInject(R.id.third_point)
    private ImageView third_point;//上面的提示点
    /**
     * Hidden or shown by the promotion flag in setShopMsg; a tap routes to goJoin.
     */
    @ViewInject(R.id.lottery_iv)
    private ImageView lottery_iv;//转盘图标
    @ViewInject(R.id.category_iv)
    private ImageView category_iv;//分类图标
    /**
     * Pull-to-refresh frame; a pull resets mIndex to 1 and reloads the first page.
     */
    @ViewInject(R.id.load_more_grid_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Drives automatic load-more paging for mGridView.
     */
    @ViewInject(R.id.load_more_grid_view_container)
    private LoadMoreContainerGridViewWithHeader load_more_grid_view_container;
    /**
     * Grid that carries headView as its header, so grid positions are offset from adapter
     * positions.
     */
    @ViewInject(R.id.load_more_grid_view)
    private ScrollGridViewWithFooter mGridView;

    private RelativeLayout notice_rl, buy_cheaper_rl;
    private ImageView shop_pic,//店铺的图标
            yhmd_btn, attentionshop_iv, call_iv, desc_iv;//打折按钮,关注按钮，拨打电话按钮，买单的图标
    private TextView shopname_tv, addre_tv, notice_tv, desc_tv;
    private CheckBox show_iv;//是否显示公告的图标
    /**
     * Shop id read from the intent, -1 when absent; passed to every presenter call and to the
     * screens opened from here.
     */
    private long sid;
    /**
     * Set from the flag in setShopMsg; goJoin does nothing while it is false.
     */
    private boolean ispromotions;//是否有活动
    /**
     * Kept current by setAttention; attentionShop reads it to choose between follow and unfollow.
     */
    private boolean is_atte;//是否有关注
    private String mobile;//商户的联系电话
    /**
     * Filled by getShopInfo; goBuyCheaper and goJoin read it, so those taps need the presenter to
     * have delivered it first.
     */
    private ShopInfoResponse shopinfo;
    private View headView;
    private ShopCatAdapter shopCatAdapter;

    /**
     * Current product page number: 1 after any refresh, incremented on each load-more.
     */
    private int mIndex;
    /**
     * Backing list shared with the grid adapter; refresh and more change it in place, then notify
     * the adapter.
     */
    private List<DProduct> mList = new ArrayList<>();
    public ProductGridAdapter adapter;
    private NewShopIndexPresenter presenter = new NewShopIndexPresenter(this);
    /**
     * Categories from setCat; openCat(View, int) shows nothing while this is null.
     */
    private List<ProductItem> productItemList;
    PopupWindow backPopupWindow;//点开之后选择首页
    PopupWindow openCatpopupWindow, popupWindow;//商品分类弹窗，公告弹窗
    /**
     * Text shown in the bulletin popup; keeps its initial value when the shop has no bulletin.
     */
    String bulletin_str = "";
    public boolean isshow = false;
    private boolean notice = false;

    @Override
    protected void initView() {
        // The shop id is read from the extra whose key is "0", with -1 when the extra is missing.
        sid = getIntent().getLongExtra(String.valueOf(0), -1);
        // The header is inflated separately and its views are looked up by hand, because they are
        // not part of the injected activity layout.
        headView = LayoutInflater.from(context).inflate(R.layout.activity_shop_head, null);

        shopname_tv = (TextView) headView.findViewById(R.id.shopname_tv);
        addre_tv = (TextView) headView.findViewById(R.id.addre_tv);
        desc_tv = (TextView) headView.findViewById(R.id.desc_tv);
        shop_pic = (ImageView) headView.findViewById(R.id.shop_pic);
        desc_iv = (ImageView) headView.findViewById(R.id.desc_iv);
        yhmd_btn = (ImageView) headView.findViewById(R.id.yhmd_btn);
        attentionshop_iv = (ImageView) headView.findViewById(R.id.attentionshop_iv);
        call_iv = (ImageView) headView.findViewById(R.id.call_iv);
        notice_tv = (TextView) headView.findViewById(R.id.notice_tv);
        show_iv = (CheckBox) headView.findViewById(R.id.show_iv);
        buy_cheaper_rl = (RelativeLayout) headView.findViewById(R.id.buy_cheaper_rl);
        notice_rl = (RelativeLayout) headView.findViewById(R.id.notice_rl);

        // The header takes the first grid positions, which is why the item click handler treats
        // positions below 2 as header and subtracts 2 from the rest.
        mGridView.addHeaderView(headView);

        mList = new ArrayList<>();
        // The adapter receives mList itself, so later clear/addAll calls on mList are what it
        // displays.
        adapter = new ProductGridAdapter(getContext(), mList, R.layout.item_shop_product, null);

        // Both requests are asynchronous; their results arrive later through setShopMsg,
        // setShopIcon, setAttention, getShopInfo and setCat.
        presenter.setData(sid);//设置店铺下面的所有信息
        presenter.getShopCat(sid);//加载所有的分类

        // Scales the lottery, call and follow icons through ViewTransformUtil to the given sizes.
        ViewTransformUtil.layoutParams(lottery_iv, lottery_iv.getLayoutParams(), 120, 120); //转盘
        ViewTransformUtil.layoutParams(call_iv, call_iv.getLayoutParams(), 52, 52); //电话
        ViewTransformUtil.layoutParams(attentionshop_iv, attentionshop_iv.getLayoutParams(), 52, 52); //关注
    }

    @Override
    protected void initListener() {
        setBack();

        third_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backPopupWindow != null && backPopupWindow.isShowing()) {
                    backPopupWindow.dismiss();
                } else {
                    openCat(v);
                }
            }
        });

        // After every layout pass, if the last line of the bulletin is ellipsized, the show_iv
        // toggle is made visible so the full text can be opened; nothing here hides it again.
        ViewTreeObserver vto = notice_tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = notice_tv.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (lines > 0) {
                        if (l.getEllipsisCount(lines - 1) > 0) {
                            show_iv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // 下拉刷新
        mPtrFrameLayout.setDurationToClose(100);
        // This local refresh header shadows the headView field; the grid header stored in the
        // field is unaffected.
        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        headView.setLastUpdateTimeKey(this.getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when mGridView itself can no longer scroll up, that is,
                // when the grid is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging to page 1; the presenter answers through refresh(list).
                mIndex = 1;
                presenter.refresh(sid, -1, "", false);
            }
        });

        // 加载更多
        load_more_grid_view_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_grid_view_container.setLoadMoreView(footer);
        load_more_grid_view_container.setLoadMoreUIHandler(footer);
        mGridView.setAdapter(adapter);
        load_more_grid_view_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page number is advanced before the request: after a refresh mIndex is 1, so
                // the first load-more asks for page 2.
                mIndex++;
                presenter.more(sid, -1, "", false, mIndex);
            }
        });


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 belong to the header; position 2 maps to adapter item 0,
                // position 3 to item 1, and so on.
                if (position >= 2) {
                    goTo(NewProductInfoActivity.class,
                            adapter.getItem(position - 2).getPid(),
                            adapter.getItem(position - 2)
                                    .getShop_id(),
                            adapter.getItem(position - 2)
                                    .getName());
                }
            }
        });

        // These header views share the activity's onClick(View) switch below.
        attentionshop_iv.setOnClickListener(this);
        call_iv.setOnClickListener(this);
        yhmd_btn.setOnClickListener(this);
        show_iv.setOnClickListener(this);
        lottery_iv.setOnClickListener(this);

    }

    //点击事件接口实现
    @Override
    public void onClick(View v) {
        // Dispatches on view id; an id with no case here is ignored.
        switch (v.getId()) {
            case R.id.attentionshop_iv:
                attentionShop();
                break;
            case R.id.call_iv:
                // Dials the mobile number stored by setShopMsg.
                IntentUtil.toPhoneApp(context, mobile);
                break;
            case R.id.show_iv:
                show_iv(v);
                break;
            case R.id.yhmd_btn:
                goBuyCheaper();
                break;
            case R.id.lottery_iv:
                goJoin();
                break;
        }
    }

    //点击三个点开触发此事件，点开后选择首页或者消息页面
    public void openCat(View v) {

        // Builds a new popup on each call, with two fixed rows: position 0 opens MainActivity and
        // any other position opens MessageActivity.
        View contentView = LayoutInflater.from(context).inflate(R.layout.category_pop_window, null);
        contentView.setBackgroundResource(R.drawable.tc);
        ListView lv = (ListView) contentView.findViewById(R.id.cat_lv);
        final List<String> datas = new ArrayList<>();
        datas.add("首页");
        datas.add("消息");
        // Inflates a fresh row view for each position without reusing convertView; the icon is
        // chosen by comparing the row label.
        lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(context, R.layout.product_popupwindow_item, null);
                TextView tv = (TextView) view.findViewById(R.id.product_item_tv);
                ImageView product_item_iv = (ImageView) view.findViewById(R.id.product_item_iv);
                if (datas.get(position).equals("首页")) {
                    product_item_iv.setImageResource(R.drawable.icon_homepage);
                } else if (datas.get(position).equals("消息")) {
                    product_item_iv.setImageResource(R.drawable.icon_message);
                }
                tv.setText(datas.get(position));
                return view;
            }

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
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    goTo(MainActivity.class);
                } else {
                    goTo(MessageActivity.class);
                }

                // The popup is closed after the navigation call, whichever row was chosen.
                backPopupWindow.dismiss();
            }
        });

        // A focusable popup with a background drawable set lets an outside touch or the back key
        // dismiss it.
        backPopupWindow = new PopupWindow(contentView, ViewTransformUtil.layoutWidth(context, 250), WindowManager.LayoutParams.WRAP_CONTENT, true);
        backPopupWindow.setFocusable(true);
        backPopupWindow.setOutsideTouchable(true);
        backPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backPopupWindow.showAsDropDown(v, -10, 7);
    }

    //关注商店，已关注则取消关注
    public void attentionShop() {
        // A missing member sends the user to the login dialog; otherwise the presenter is asked to
        // flip the current follow state, and the result comes back through setAttention.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            if (is_atte) {
                presenter.cancelAttention(sid);
            } else {
                presenter.attention(sid);
            }
        }
    }

    //点击查看详情
    @OnClick(R.id.shop_del)
    public void shop_del(View v) {
        goTo(ShopDetailsActivity.class, sid);
    }

    //点击搜索查看本商店商品
    @OnClick(R.id.gosearch)
    public void goSearch(View v) {
        goTo(SearchShopGoodsActivity.class, sid);
    }


    //已登录则去优惠买单
    private void goBuyCheaper() {
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            // Passes the shop id and the shop nick from the stored shop info to the payment
            // screen.
            goTo(PreferentialPayActivity.class, sid, shopinfo.getShopInfo().getNick());
        }

    }


    //参加抽奖活动
    private void goJoin() {
        // Only the first lottery entry is used: category "SCR" opens the scratch card and any
        // other category opens the turntable, each given the promotion code, shop id and nick.
        if (ispromotions) {
            PlatformPromLottery pfpl = shopinfo.getPromlottery().get(0);
            if (pfpl.getProm_cat().equals("SCR")) {
                goTo(ScratchActivity.class, pfpl.getProm_code(), shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick());
            } else {
                goTo(TurntableActivity.class, pfpl.getProm_code(), shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick());
            }
        }
    }

    /**
     * Toggles the bulletin popup. Calling setbackgroundAlpha(1) right after showPopupWindow
     * overrides the 0.5 dimming set inside it, so the window stays fully opaque.
     */
    private void show_iv(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopupWindow(v, bulletin_str);
            setbackgroundAlpha(1);
        }
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void setGridAdapter(ProductGridAdapter adapter) {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Fills the header from the shop data, then starts the first product load, so the grid is only
     * populated once shop info has arrived.
     */
    @Override
    public void setShopMsg(final DShop shopInfo, String flag) {

        shopname_tv.setText(shopInfo.getNick());
        addre_tv.setText(shopInfo.getAddress());
        addre_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(ShopAddressMapActivity.class, shopInfo.getLatitude(), shopInfo.getLongitude());
            }
        });
        // A null or empty bulletin shows the placeholder text and leaves bulletin_str unchanged.
        if (shopInfo.getBulletin() != null && !shopInfo.getBulletin().equals("")) {
            notice_tv.setText(shopInfo.getBulletin());
            bulletin_str = shopInfo.getBulletin();
        } else {
            notice_tv.setText("暂无公告");
        }
        if (shopInfo.getHasFacepay()) {
            VISIBLE(buy_cheaper_rl);
            // "ABATEMENT" shows a spend-X-save-Y text; any other type shows a discount, with the
            // rate times 10: a discount of 0.8 with a minimum of 100 reads "满100打8.0折".
            if (shopInfo.getFacepay().getType().equals("ABATEMENT")) {
                ViewTransformUtil.layoutImageView(desc_iv, desc_iv.getLayoutParams(), R.drawable.yhmd_j, true, 38, 38);
                desc_tv.setText("每满" + shopInfo.getFacepay().getMinimum_charge() + "减" + shopInfo.getFacepay().getFix());
            } else {
                ViewTransformUtil.layoutImageView(desc_iv, desc_iv.getLayoutParams(), R.drawable.yhmd_z, true, 38, 38);
                desc_tv.setText("满" + shopInfo.getFacepay().getMinimum_charge() + "打" + shopInfo.getFacepay().getDiscount().doubleValue() * 10 + "折");
            }

        } else {
            GONE(buy_cheaper_rl);
        }
        mobile = shopInfo.getMobile();
        // Flag "0" means no promotion: the lottery icon is hidden and goJoin becomes a no-op; any
        // other value shows it.
        if (flag.equals("0")) {
            ispromotions = false; //不显示转盘图标
            lottery_iv.setVisibility(View.GONE);
        } else {
            ispromotions = true;
            lottery_iv.setVisibility(View.VISIBLE);
        }
        // Resets paging before the first product request for this shop.
        mIndex = 1;
        presenter.refresh(sid, -1, "", false);
    }

    @Override
    public void setShopIcon(String icon, String shopbg) {
        // Loads the shopbg image into shop_pic, with the default storefront image if loading
        // fails.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_dianzhao);
        bitmapUtils.display(shop_pic, shopbg);
    }

    @Override
    public void setAttention(boolean is_attention) {
        // Stored so the next tap on the follow icon picks the opposite action.
        this.is_atte = is_attention;
        if (is_attention) {
            attentionshop_iv.setImageResource(R.drawable.icon_att);
        } else {
            attentionshop_iv.setImageResource(R.drawable.icon_no_att);
        }
    }

    @Override
    public void getShopInfo(ShopInfoResponse obj) {
        // Kept for goBuyCheaper and goJoin, which read the nick, sid and lottery list from it.
        shopinfo = obj;
    }


    /**
     * Builds a full-screen popup showing the bulletin text; closing it by any route unchecks
     * show_iv, so the checkbox matches the popup state.
     */
    private void showPopupWindow(final View view, String notice) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.notice_pop_window, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        TextView notice_tvs = (TextView) contentView.findViewById(R.id.notice_tvs);
        notice_tvs.setText(notice);
        ImageView close_iv = (ImageView) contentView.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                show_iv.setChecked(false);
            }
        });
        //控制点击PopupWindow之外的区域PopupWindow的消失事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Dims the whole activity window to half opacity while the popup is shown.
        setbackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconfont_touming));
        //上面和左边
        popupWindow.showAsDropDown(view, 0, ScreenUtil.dip2px(-30));
    }


    /**
     * Shows the category popup only once categories have loaded. A type of -1 (the category icon)
     * selects one background and a fixed left offset; any other type (the "all goods" text)
     * selects the other background and an offset centred on the anchor.
     */
    public void openCat(View v, int type) {
        if (productItemList != null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.category_pop_window, null);

            if (type == -1) {
                contentView.setBackgroundResource(R.drawable.tc);
            } else {
                contentView.setBackgroundResource(R.drawable.tc2);
            }

            ListView lv = (ListView) contentView.findViewById(R.id.cat_lv);
            lv.setAdapter(shopCatAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (shopCatAdapter != null) {
                        // Opens the goods list for the tapped category's cid in this shop, then
                        // closes the popup.
                        goTo(AllGoodsActivity.class, sid, shopCatAdapter.getItem(position).getCid());
                        if (openCatpopupWindow != null && openCatpopupWindow.isShowing()) {
                            openCatpopupWindow.dismiss();
                        }
                    }
                }
            });
            openCatpopupWindow = new PopupWindow(contentView, ViewTransformUtil.layoutWidth(context, 400), WindowManager.LayoutParams.WRAP_CONTENT, true);
            openCatpopupWindow.setFocusable(true);
            openCatpopupWindow.setOutsideTouchable(true);
            openCatpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (type == -1) {
                openCatpopupWindow.showAsDropDown(v, ScreenUtil.dip2px(-160), 7);
            } else {
                // Shifts left by half the anchor width, then right by 25dp: for a 200px-wide
                // anchor where dip2px(25) is 50, the x offset is -100 + 50 = -50.
                openCatpopupWindow.showAsDropDown(v, -v.getWidth() / 2 + ScreenUtil.dip2px(25), 5);
            }
        }
    }

    /**
     * Changes the alpha of the activity's whole window, which fades every view in it, not just a
     * background.
     */
    public void setbackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //所有商品事件
    @OnClick(R.id.category_tv)
    private void category_tv(View v) {
        // A second tap on the "all goods" text closes the open category popup instead of building
        // a new one.
        if (openCatpopupWindow != null && openCatpopupWindow.isShowing()) {
            openCatpopupWindow.dismiss();
        } else {
            openCat(v, 0);
            setbackgroundAlpha(1);
        }
    }

    //分类图标事件
    @OnClick(R.id.category_iv)
    private void showCategory(View v) {

        // A second tap on the category icon likewise closes the open popup instead of building a
        // new one.
        if (openCatpopupWindow != null && openCatpopupWindow.isShowing()) {
            openCatpopupWindow.dismiss();
        } else {
            openCat(v, -1);
            setbackgroundAlpha(1);
        }
    }

    @Override
    public void setCat(List<ProductItem> productItem) {
        productItemList = productItem;
        // A new adapter is made each time categories arrive; popups opened afterwards use it.
        shopCatAdapter = new ShopCatAdapter(context, productItemList, R.layout.item_shopcat, bitmapUtils);
    }

    @Override
    public void refresh(List<DProduct> list) {
        // Replaces the list with the first page. Fewer than 10 items closes load-more via
        // loadMoreFinish(true, false); 10 or more calls loadMoreFinish(false, true) so more pages
        // can load. An empty result leaves the load-more state untouched.
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        if (mList.size() > 0) {
            if (mList.size() < 10) {
                load_more_grid_view_container.loadMoreFinish(true, false);
            } else {
                load_more_grid_view_container.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void more(List<DProduct> list, boolean hasMore) {
        // Appends the next page; the presenter's hasMore decides whether load-more stays active.
        mList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_grid_view_container.loadMoreFinish(false, hasMore);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.activity_null);
    }
}
