/*
 * Drives a home screen made of a pull-to-refresh, load-more product grid whose header holds an ad
 * gallery and a menu grid, plus toolbar buttons for cart, messages, search and scanning. init
 * builds the header once and requests a location; the location callback and the presenter's
 * validateLocation result then either reload home data through restgetPosition or open the address
 * picker with request code 1001, whose result re-enters restgetPosition from onActivityResult. The
 * presenter pushes data back through the IMainFragView callbacks such as setPromAd, setMenu,
 * refresh, more and showErrorPage. mIndex is the page counter shared by pull-to-refresh, which
 * resets it to 1, and load-more, which increments it.
 */
package com.callerex.member.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.taltavel.api.base.Advert;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.Jump;
import com.taltavel.api.base.ResponseBase;
import com.callerex.member.R;
import com.callerex.member.adapter.HotGoodsAdapter;
import com.callerex.member.adapter.MainProductsAdapter;
import com.callerex.member.application.App;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.bean.MLocation;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.presenter.NewMainPresenter;
import com.callerex.member.util.CommonUtils;
import com.callerex.member.util.ImageTools;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.view.activity.CaptureActivity;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.SearchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormScratchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormTurntableActivity;
import com.callerex.member.view.activity.my.LocationAddressActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.my.ShareActivity;
import com.callerex.member.view.activity.product.HotProductListActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IMainFragView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.LoadMoreContainerGridViewWithHeader;
import com.callerex.member.widget.MyAdGallery;
import com.callerex.member.widget.MyGridView;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.callerex.member.widget.ScrollGridViewWithFooter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewMainFragment extends FormBaseFragment implements IMainFragView {
    /**
     * Backing list for hladapter; refresh and more change it in place and then notify the adapter,
     * so the adapter only sees updates made to this same list object.
     */
    private List<DProduct> proList = new ArrayList<>();
    /**
     * Page number for product requests, starting at 1 and reset to 1 by pull-to-refresh.
     */
    private int mIndex = 1;
    private MyAdGallery<String> myAdGallery;
    /**
     * Created with this fragment as its view, so presenter results come back through the
     * IMainFragView methods below.
     */
    private NewMainPresenter presenter = new NewMainPresenter(this);
    /**
     * Last ad list passed to setPromAd; gallery clicks index into it by the clicked position, so
     * it has to match what the gallery is showing.
     */
    private List<Advert> madlist;
    private MainProductsAdapter hladapter;
    private MyRefreshListener myRefreshListener;

    @Override
    protected void init() {
        // The null check builds and adds the header only once; Reloading calls init again, and
        // without this guard a second header would be added to the grid.
        if (headView == null) {
        headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_main_header, null);

        ad_ll = (RelativeLayout) headView.findViewById(R.id.ad_ll);
        gridview = (MyGridView) headView.findViewById(R.id.gridview);
        myAdGallery = (MyAdGallery) headView.findViewById(R.id.image_wall_gallery);
        ovalLayout = (LinearLayout) headView.findViewById(R.id.ovalLayout);
        nogoods_rl = (RelativeLayout) headView.findViewById(R.id.nogoods_rl);
        mGridView.addHeaderView(headView);
        //添加头部
        //初始化GridView
        proList = new ArrayList<>();
        // initListener reads myAdGallery, gridview and hladapter, which are created here, so init
        // has to run before initListener.
        hladapter = new MainProductsAdapter(getContext(), proList, R.layout.item_main_product, null);
        }

        // Starts location lookup; the first home data load is triggered from its callback through
        // validateLocation, not directly from init.
        getPosition();
        presenter.autologin();

        // Updates the message and cart badges, then handles any pending push message held in
        // Constant.gm.
        setUnReadMsg();
        checkMsg();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initListener() {
        myAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                // A "web" ad opens ShareActivity with a fixed title, share text and image plus the
                // ad's jump URL; nothing happens when the URL is null.
                if (madlist.get(curIndex).getCat().equals("web")) {
                    if (madlist.get(curIndex).getJump_url() != null) {
                        goTo(ShareActivity.class, new Object[]{"广告详情", "赶紧分享优惠活动给好友=。=", "http://xs01.meituan.net/waimai_i/img/resource/weixinshare1.0c707072.png", madlist.get(curIndex).getJump_url()});
                    }
                } else if (madlist.get(curIndex).getCat().equals("app")) {
                    Gson gson = new Gson();
                    // For an "app" ad, jump_url holds JSON parsed into a Jump whose page picks the
                    // target: "prom" with type SCR or TURN opens scratch or turntable with the
                    // code, "1003" opens the hot product list by key, "1001" opens messages and
                    // "shop" opens the shop. Any other page or type does nothing.
                    Jump jump = gson.fromJson(madlist.get(curIndex).getJump_url(), Jump.class);
                    if (jump != null) {
                        if (jump.getPage().equals("prom")) {
                            if (jump.getType().equals("SCR")) {
                                goTo(PlatFormScratchActivity.class, new Object[]{jump.getCode()});
                            } else if (jump.getType().equals("TURN")) {
                                goTo(PlatFormTurntableActivity.class, new Object[]{jump.getCode()});
                            }
                        } else if (jump.getPage().equals("1003")) {
                            goTo(HotProductListActivity.class, new Object[]{jump.getKey(), "热卖商品"});
                        } else if (jump.getPage().equals("1001")) {
                            goTo(MessageActivity.class);
                        } else if (jump.getPage().equals("shop")) {
                            // The shop code has to be a decimal number here, since Long.parseLong
                            // throws NumberFormatException otherwise.
                            goTo(ShopIndexActivity.class, new Object[]{Long.parseLong(jump.getCode())});
                        }
                    }
                }
            }
        });
        // The refresh header closes in 100 ms after refreshComplete.
        mPtrFrameLayout.setDurationToClose(100);
        // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // The header stores its last update time under this class's simple name, so each screen
        // keeps its own time.
        header.setLastUpdateTimeKey(this.getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when mGridView, rather than the passed content view, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts paging at 1 and goes through restgetPosition, which
                // either reloads data or opens the address picker; if the picker is cancelled,
                // onActivityResult ends the refresh.
                mIndex = 1;
                restgetPosition();
            }
        });
        // Load-more does not fire on its own when the end is reached; the footer handles its UI
        // state.
        load_more_grid_view_container.setAutoLoadMore(false);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_grid_view_container.setLoadMoreView(footer);
        load_more_grid_view_container.setLoadMoreUIHandler(footer);
        mGridView.setAdapter(hladapter);
        load_more_grid_view_container.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page number is raised before the request, and more() appends the returned
                // products.
                mIndex = mIndex + 1;
                presenter.more(mIndex);
            }
        });

        // Seeds the position the scroll listener compares against to tell scroll direction.
        myLastVisiblePos = mGridView.getFirstVisiblePosition();
        /**滑动监听**/
        load_more_grid_view_container.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Scrolling down (first visible position grows, e.g. 4 to 6) fades up_iv out over 1000
            // ms and hides it; scrolling up (6 to 5) fades it in only when flag is false, so
            // repeated upward events do not restart the animation; being at the top hides it
            // again.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //currentFirstVisPos 代表第一个可点见的条目位置或者控件位置
                int currentFirstVisPos = view.getFirstVisiblePosition();

                //判断当前条目的位置是否大于上一个一个条目的位置  myLastVisiblePos 是第一个条目或者控件的 位置
                //如果大于 证明向下滑动 否则向上
                if (currentFirstVisPos > myLastVisiblePos && up_iv.getVisibility() != View.GONE) {
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                    aa.setDuration(1000);
                    aa.setFillAfter(false);
                    up_iv.startAnimation(aa);
                    GONE(up_iv);
                    flag = false;
                }
                //用来优化停止滑动后 会闪烁效果
                if (currentFirstVisPos < myLastVisiblePos && !flag) {
                    AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
                    aa.setDuration(1000);
                    aa.setFillAfter(false);
                    up_iv.startAnimation(aa);
                    VISIBLE(up_iv);
                    flag = true;
                }
                if (currentFirstVisPos == 0 && myLastVisiblePos == 0 && up_iv.getVisibility() != View.GONE) {
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                    aa.setDuration(1000);
                    aa.setFillAfter(false);
                    up_iv.startAnimation(aa);
                    GONE(up_iv);
                    flag = false;
                }
                // Kept for the next onScroll call, so direction is judged between consecutive
                // events.
                myLastVisiblePos = currentFirstVisPos; //交换
            }

        });
        /**商品列表**/
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes positions 0 and 1, so product i sits at position i + 2;
                // position 5, for example, opens hladapter item 3.
                if (position >= 2) {
                    goTo(NewProductInfoActivity.class, new Object[]{hladapter.getItem(position - 2).getPid(), hladapter.getItem(position - 2).getShop_id(), hladapter.getItem(position - 2).getName()});
                }

            }
        });
        /**菜单**/
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu items come from presenter.adapter, the adapter the presenter hands to
                // setMenu, and pass its pa and descript to the hot product list.
                goTo(HotProductListActivity.class, new Object[]{presenter.adapter.getItem(position).getPa(), presenter.adapter.getItem(position).getDescript()});
            }
        });
        // Tapping the city text or the icon opens the address picker with request code 1001,
        // handled in onActivityResult.
        city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocationAddressActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        icon_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocationAddressActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Scroll state: the previous first visible position, and flag, set true when the scroll
     * listener has shown up_iv.
     */
    private int myLastVisiblePos;
    private boolean flag = false;
    @ViewInject(R.id.icon_iv)
    private ImageView icon_iv;
    @ViewInject(R.id.city_tv)
    private TextView city_tv;
    @ViewInject(R.id.up_iv)
    private ImageView up_iv;
    private RelativeLayout ad_ll;
    private RelativeLayout nogoods_rl;

    @OnClick(R.id.up_iv)
    public void goUp(View v) {
        // Jumps the grid back to its first position, which includes the header.
        mGridView.setSelection(0);
    }

    @ViewInject(R.id.shopcar_iv)
    private ImageView shopcar_iv;
    @ViewInject(R.id.msg_iv)
    private ImageView msg_iv;
    @OnClick(R.id.shopcar_iv)
    public void goShopCar(View v) {
        // The cart needs a logged-in member; otherwise the login dialog opens instead.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            goTo(ShopCarActivity.class);
        }
    }

    @OnClick(R.id.head_rl)
    public void goSearch(View v) {
        goTo(SearchActivity.class);
    }

    @OnClick(R.id.zxing_iv)
    public void goCapture(View v) {
        goTo(CaptureActivity.class);
    }

    @OnClick(R.id.msg_iv)
    public void goMsg(View v) {
        // Messages likewise require login first.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            goTo(MessageActivity.class);
        }

    }


    @ViewInject(R.id.head_rl)
    private LinearLayout head_rl;
    private LinearLayout ovalLayout;
    private View headView;
    private MyGridView gridview;

    /**
     * 广告
     *
     * @param adList
     * @param pic
     */
    @Override
    public void setPromAd(List<Advert> adList, int[] pic) {
        // Stores the list for click lookup and clears the old indicator dots before CommonUtils
        // rebuilds the gallery, so dots do not pile up over repeated refreshes.
        madlist = adList;
        myAdGallery.clearDisappearingChildren();
        ovalLayout.removeAllViews();
        CommonUtils.setAdGallery(myAdGallery, mContext, adList, pic, ovalLayout);
    }

    /**
     * 首页菜单
     *
     * @param adapter
     */
    @Override
    public void setMenu(HotGoodsAdapter adapter) {
        gridview.setAdapter(adapter);
    }

    @Override
    public void setProductisNull() {
        // Only ends the pull-to-refresh animation; the product list is left as it is.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void refresh(List<DProduct> list) {
        // Replaces the whole list; a full page keeps load-more open, a shorter one ends it, e.g.
        // with page_size 10 and 7 items no more pages are requested. An empty list leaves the
        // load-more state unchanged.
        proList.clear();
        proList.addAll(list);
        hladapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        if (proList.size() > 0) {
            if (proList.size() < presenter.page_size)
                load_more_grid_view_container.loadMoreFinish(true, false);
            else
                load_more_grid_view_container.loadMoreFinish(false, true);
        }

    }

    @Override
    public void more(List<DProduct> products, boolean hasMore) {
        // Appends a page and lets the presenter's hasMore decide whether load-more stays
        // available.
        proList.addAll(products);
        mPtrFrameLayout.refreshComplete();
        load_more_grid_view_container.loadMoreFinish(false, hasMore);
        hladapter.notifyDataSetChanged();
    }

    @ViewInject(R.id.load_more_grid_view)
    private ScrollGridViewWithFooter mGridView;

    @ViewInject(R.id.load_more_grid_view_container)
    private LoadMoreContainerGridViewWithHeader load_more_grid_view_container;


    @ViewInject(R.id.load_more_grid_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;

    public void setUnReadMsg() {
        try {

            // Counts locally stored push messages with ishow false for the current member's mobile
            // number in the "hwc_member" database; none shows the plain icon, otherwise the count
            // is drawn onto it, e.g. 3 unread draws "3".
            DbUtils mdb = DbUtils.create(App.mContext, "hwc_member");
            List<GetTuiMessage> list = mdb.findAll(Selector.from(GetTuiMessage.class).where("ishow", "=", false).and("mobile", "=", Member.getInstance().getMobile()));
            if (list != null && list.size() >= 0) {
                if (list.size() == 0) {
                    msg_iv.setImageResource(R.drawable.white_message);
                } else {
                    msg_iv.setImageBitmap(ImageTools.picText(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.white_message), list.size() + "", 1.0, 1));
                }
            } else {
                System.out.println("数据为空");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }


        // A null or zero cart count shows the plain cart icon; any other count draws a mark with
        // empty text rather than a number.
        if (Constant.shopcareNum == null || Constant.shopcareNum == 0) {
            shopcar_iv.setImageResource(R.drawable.icon_gouwuche);
        } else {
            shopcar_iv.setImageBitmap(ImageTools.picText(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_gouwuche), "", 0.32, 2));
        }


    }

    public void checkMsg() {
        // A pending push with tag 2 is handled by activity code; only 1001 navigates and clears
        // Constant.gm, while the other codes only call T with a label and leave Constant.gm set,
        // so they repeat on the next checkMsg.
        if(Constant.gm!=null){
            if(Constant.gm.getTag()==2) {
                switch (Constant.gm.getActivity()) {
                    case 1001:
                        goTo(MessageActivity.class);
                        Constant.gm = null;
                        break;
                    case 1002:
                        T("商品列表");
                        break;
                    case 1003:
                        T("热卖商品列表");
                        break;
                    case 1004:
                        T("1004 发现");
                        break;
                    case 1005:
                        T("刮刮乐");
                        break;
                    case 1006:
                        T("大转盘");
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Badges and the cart list are refreshed each time the fragment resumes, so counts changed
        // on other screens show up here.
        setUnReadMsg();
        presenter.getCartList();
        super.onResume();
    }

    /**
     * 根据经纬度逆地址解析获取地址信息
     */
    public void getPosition() {
        // One-shot location request: the callback stops location updates before handling the
        // result.
        LocationUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationUtil.stop();
                System.out.println(location.toString());
                MLocation mLocation = new MLocation();
                // A latitude of Double.MIN_VALUE marks a failed fix; nothing is displayed or
                // saved, but validateLocation is still called below.
                if (location.getLatitude() == Double.MIN_VALUE) {
                    //定位失败
                    mLocation.setId(0);
                    mLocation.setLatitude(null);
                    mLocation.setLongitude(null);
                } else {//定位成功
                    //拿到经纬度 ，返回，播报，去匹配当前地址
                    mLocation.setId(1);
                    mLocation.setCity(location.getAddress().city);
                    mLocation.setDistrict(location.getAddress().district);
                    mLocation.setLatitude(location.getLatitude() + "");
                    mLocation.setLongitude(location.getLongitude() + "");
                    // The district is shown when known, falling back to the city.
                    if (mLocation.getDistrict() != null) {
                        city_tv.setText(mLocation.getDistrict());
                    } else {
                        city_tv.setText(mLocation.getCity());
                    }
                    // The fix is saved to preferences, with oldlatitude and oldlongitude set to
                    // the same values as latitude and longitude, and stored in the Mlocation
                    // singleton that restgetPosition reads.
                    PreferenceUtils.setPrefInt(App.mContext, "Id", mLocation.getId());
                    PreferenceUtils.setPrefString(App.mContext, "city", mLocation.getCity());
                    PreferenceUtils.setPrefString(App.mContext, "district", mLocation.getDistrict());
                    PreferenceUtils.setPrefString(App.mContext, "latitude", mLocation.getLatitude());
                    PreferenceUtils.setPrefString(App.mContext, "longitude", mLocation.getLongitude());
                    PreferenceUtils.setPrefString(App.mContext, "oldlatitude", mLocation.getLatitude());
                    PreferenceUtils.setPrefString(App.mContext, "oldlongitude", mLocation.getLongitude());
                    Mlocation.setMlocation(mLocation);
                }
                //必须去校验
                presenter.validateLocation();
            }
        });
    }

    public void restgetPosition() {
        // Without a stored location the user has to pick an address; otherwise the label is
        // updated and home data and the first product page are reloaded.
        if (Mlocation.isNull()) {
            Intent intent = new Intent(mContext, LocationAddressActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            if (Mlocation.getInstance().getDistrict() != null) {
                city_tv.setText(Mlocation.getInstance().getDistrict());
            } else {
                city_tv.setText(Mlocation.getInstance().getCity());
            }
            presenter.setHomeData();
            presenter.refresh();
        }
    }

    public void appEntryPushStack(String Latitude, String Longitude) {
        // 判断偏好设置是否记录了
        String flag = PreferenceUtils.getPrefString(mContext, "appEntryPushStack", "N");
        if (flag.equals("N")) {
            // Note the presenter takes longitude before latitude.
            presenter.appEntryPushStack(Constant.IMEI, Longitude, Latitude);
        } else if (!flag.equals(TimeUtil.getDateString(new Date()))) {
            presenter.appEntryPushStack(Constant.IMEI, Longitude, Latitude);
        }
    }

    @Override
    public void notifyCarNum() {
        // Cart count changes just rerun the badge update, which covers both icons.
        setUnReadMsg();
    }

    @ViewInject(R.id.load_page)
    private View load_page;

    @ViewInject(R.id.load_error_page)
    private View load_error_page;

    @Override
    public void clearLoadPage() {
        // Hides the loading page and ends any running refresh.
        load_page.setVisibility(View.GONE);
        setProductisNull();
    }

    @OnClick(R.id.error_btn)
    public void Reloading(View v) {
        // Swaps the error page for the loading page and reruns init; the headView guard keeps the
        // header from being added again.
        GONE(load_error_page);
        VISIBLE(load_page);
        init();
    }

    @Override
    public void showErrorPage() {
        GONE(load_page);
        VISIBLE(load_error_page);
    }

    @Override
    public void validateLocation(ResponseBase responseBase) {
        // On success the server's city and district replace the stored ones in preferences and in
        // Mlocation, marked with id 1, and data reloads; on failure the address picker opens.
        if (responseBase.isSuccess()) {//城市正常
            Mlocation.getInstance().setId(1);
            System.out.println(gson.toJson(responseBase));
            PreferenceUtils.setPrefString(App.mContext, "city", responseBase.getParams().get("city"));
            PreferenceUtils.setPrefString(App.mContext, "district", responseBase.getParams().get("district"));
            Mlocation.getInstance().setCity(responseBase.getParams().get("city"));
            Mlocation.getInstance().setDistrict(responseBase.getParams().get("district"));
            restgetPosition();
        } else {
            Intent intent = new Intent(mContext, LocationAddressActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the address picker (request 1001) reloads through restgetPosition; any
        // other result for 1001 only ends the refresh so pull-to-refresh does not stay open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String status = data.getStringExtra("stauts");
            restgetPosition();
        } else if (requestCode == 1001) {
            mPtrFrameLayout.refreshComplete();
        }
    }
}
