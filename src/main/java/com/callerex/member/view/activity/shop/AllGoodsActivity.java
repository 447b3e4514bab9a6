/*
 * Shows a shop's product grid that can be filtered by category and keyword and sorted by overall
 * ranking, sales or price. The shop id, category id and keyword come from the launching intent,
 * and the first page is requested once the listeners are wired. Every filter or sort change goes
 * through initPage, which resets the page index and records category, sort key, direction and sort
 * type, and then asks AllGoodsPresenter to refresh. The presenter reports back through refresh,
 * more, setCat and showErrorPage. Pull-down reloads page 1, and scrolling to the bottom asks for
 * the next page with the same sort state.
 */
package com.callerex.member.view.activity.shop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductItem;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.adapter.ShopCatAdapter;
import com.callerex.member.presenter.AllGoodsPresenter;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.view.IAllGoodsView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.LoadMoreContainerGridViewWithHeader;
import com.callerex.member.widget.PopMenu;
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

@ContentView(R.layout.activity_good_category)
public class AllGoodsActivity extends BaseActivity implements IAllGoodsView,View.OnClickListener {
    /**
     * Backing list shared with the grid adapter; refresh replaces its contents and more appends to
     * it, each followed by notifyDataSetChanged.
     */
    private List<DProduct> productList = new ArrayList<>();
    @ViewInject(R.id.load_more_grid_view)
    private ScrollGridViewWithFooter mGridView;
    @ViewInject(R.id.load_more_grid_view_container)
    private LoadMoreContainerGridViewWithHeader load_more_grid_view_container;
    @ViewInject(R.id.load_more_grid_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    public ProductGridAdapter adapter;
    private String[] items_str = new String[]{
            "从高到低", "从低到高"
    };
    private ShopCatAdapter shopCatAdapter;
    @ViewInject(R.id.comprehensive_rt)
    private RadioButton comprehensive_rt;

    @ViewInject(R.id.salesvol_rt)
    private RadioButton salesvol_rt;

    @ViewInject(R.id.price_rt)
    private RadioButton price_rt;

    /**
     * Current page number; page 1 is always fetched by refresh, so the first load-more request
     * asks for page 2.
     */
    private PopMenu popMenu;
    private int mIndex = 1;

    /**
     * Sort toggles for price and sales; after showByOrder flips one, the direction actually sent
     * is its negation, and choosing the other sort or the overall tab resets it to true.
     */
    private boolean priceOrder = true;
    private boolean saleOrder = true;
    private String keyWords = "";
    private long sid;
    private long cid;
    private boolean desc;

    @ViewInject(R.id.category_iv)
    private ImageView category_iv;

    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;

    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    /**
     * Sort key passed to the presenter: "" for the overall tab, "order_sort" for sales,
     * "sale_price" for price.
     */
    private  String order;

    private AllGoodsPresenter presenter = new AllGoodsPresenter(this);

    private Drawable desc_drawable;
    private Drawable asc_drawable;
    private Drawable none_drawable;

    /**
     * 0 selects the overall tab, 1 sales, 2 price; it decides whether desc or one of the toggles
     * supplies the direction on pull-refresh and load-more.
     */
    private int type;
    private List<com.taltavel.api.base.ProductItem> productItemList;

    @ViewInject(R.id.search_et)
    private EditText search_et;

    @Override
    protected void initView() {
        // Intent extras keyed "0", "1" and "2" carry shop id, category id and keyword; both ids
        // default to -1 when absent.
        sid = getIntent().getLongExtra("0",-1);
        try {
            cid = getIntent().getLongExtra("1",-1);

        }catch (Exception e){

        }
        // A missing keyword becomes "" so the search box and the setSelection length below never
        // see null.
        keyWords = getIntent().getStringExtra("2") == null ? "" : getIntent().getStringExtra("2");
        search_et.setText(keyWords);
        search_et.setSelection(keyWords.length());
        // Runs before the drawables below are loaded, so the icon reset inside initPage is applied
        // to null drawables here.
        initPage(cid,"",false,0);

        //展示分类
        presenter.getShopCat(sid);

        comprehensive_rt.setChecked(true);

        desc = true;

        adapter = new ProductGridAdapter(getContext(),productList,R.layout.item_shop_product,null);

        desc_drawable =getResources().getDrawable(R.drawable.icon_desc);
        asc_drawable = getResources().getDrawable(R.drawable.icon_asc);
        none_drawable = getResources().getDrawable(R.drawable.icon_none);
        // setCompoundDrawables draws only within bounds already set on the drawable, so all three
        // icons are sized to the asc icon's minimum size.
        desc_drawable.setBounds(0, 0, asc_drawable.getMinimumWidth(),asc_drawable.getMinimumHeight());
        asc_drawable.setBounds(0, 0, asc_drawable.getMinimumWidth(),asc_drawable.getMinimumHeight());
        none_drawable.setBounds(0, 0, asc_drawable.getMinimumWidth(),asc_drawable.getMinimumHeight());
    }

    @Override
    protected void initListener() {
        setBack();
        comprehensive_rt.setOnClickListener(this);
        salesvol_rt.setOnClickListener(this);
        price_rt.setOnClickListener(this);


        // 下拉刷新配置
        mPtrFrameLayout.setDurationToClose(100);
        // 下拉刷新头部
        final PullToRefreshHeadView headerView = new PullToRefreshHeadView(
                getContext());
        headerView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);

        // 下拉刷新事件及下拉刷新后的逻辑操作
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts from page 1; sorted views send the negated toggle so
                // the direction matches what showByOrder last requested.
                mIndex = 1;
                // 添加刷新数据操作
                if(type ==0)
                    presenter.refresh(sid,cid,order,desc,keyWords);
                else
                    presenter.refresh(sid,cid,order,type == 1?!saleOrder:!priceOrder,keyWords);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {

                // Refresh may start only when the grid is scrolled to its top, so a pull on a
                // scrolled grid scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mGridView, header);
            }
        });

        // 加载更多配置
        load_more_grid_view_container.setAutoLoadMore(true);
        // 加载更多底部
        final PullToRefreshFooter footerView = new PullToRefreshFooter(
                getContext());
        load_more_grid_view_container.setLoadMoreView(footerView);
        load_more_grid_view_container.setLoadMoreUIHandler(footerView);

        mGridView.setAdapter(adapter);

        // 加载更多事件及加载更多后具体的逻辑操作
        load_more_grid_view_container
                .setLoadMoreHandler(new LoadMoreHandler() {

                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        // The index is advanced before the request; the request reuses the current
                        // category, sort key and keyword so the appended page continues the same
                        // query.
                        mIndex++;
                        if(type ==0)
                            presenter.more(sid,cid,order,desc,mIndex,keyWords);
                        else
                            presenter.more(sid,cid,order,type == 1?!saleOrder:!priceOrder,mIndex,keyWords);
                    }
                });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Opens product detail with the tapped item's pid, shop id and name, read from the
                // adapter at that position.
                goTo(NewProductInfoActivity.class,adapter.getItem(position).getPid(),adapter.getItem(position).getShop_id(),adapter.getItem(position).getName());
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Only the search key is handled; other editor actions return false and keep their
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {

                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // A search keeps the current category but clears any sort: initPage sets desc
                    // false and the overall tab is checked before page 1 is fetched.
                    keyWords = getViewValue(search_et);
                 initPage(cid,"",false,0);
                    comprehensive_rt.setChecked(true);
                    presenter.refresh(sid,cid,"",desc,keyWords);
                    handled = true;
                }
                return handled;
            }

        });

        // Initial fetch, issued after the adapter and load-more handler are attached so the first
        // results have somewhere to land.
        mIndex = 1;
        if(type ==0)
            presenter.refresh(sid,cid,order,desc,keyWords);
        else
            presenter.refresh(sid,cid,order,type == 1?!saleOrder:!priceOrder,keyWords);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

        // Stops both the pull-to-refresh spinner and the load-more footer, reporting no further
        // pages, before the empty page replaces the grid.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
            load_more_grid_view_container.loadMoreFinish(true, false);
        }
        // 加载错误...
        productList.clear();
        GONE(load_more_grid_view_container);
        adapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("没找到该类商品!");
        nodata_but.setText("马上去看看");
        // The action button stays invisible, so the empty page shows only the message.
        INVISIBLE(nodata_but);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.comprehensive_rt:
                // The overall tab clears the sort key and both toggles and fetches page 1 in
                // ascending order (desc false).
                initPage(cid,"",false,0);
                presenter.refresh(sid,cid,"",false,keyWords);
                break;
            case R.id.salesvol_rt:
                showByOrder(1);
                break;
            case R.id.price_rt:
                showByOrder(2);
                break;
        }
    }

    PopupWindow openCatpopupWindow ;

    @OnClick(R.id.category_iv)
    private void showCategory(View view)
    {
        // A second tap on the category icon closes the open popup instead of stacking another one.
        if(openCatpopupWindow != null &&openCatpopupWindow .isShowing()){
            openCatpopupWindow.dismiss();
        }else {

            openCat(view);
            setbackgroundAlpha(1.0f);
        }
    }

    @Override
    public void setGridAdapter(ProductGridAdapter adapter) {

    }


    public void openCat(View v1)
    {
        // Categories arrive asynchronously through setCat; until then there is no adapter and the
        // popup is not shown.
        if (shopCatAdapter == null) {
            return;
        }
        final View v = LayoutInflater.from(context).inflate(
                R.layout.category_pop_window, null);

        v.setBackgroundResource(R.drawable.tc);
        ListView lv = (ListView)v.findViewById(R.id.cat_lv);
        lv.setAdapter(shopCatAdapter);
        shopCatAdapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category drops the keyword and the sort; because initPage has just set
                // order to "" and desc false, the refresh below uses those values.
                initPage(shopCatAdapter.getItem(position).getCid(),"",false,0);
                keyWords = "";
                search_et.setText("");
                presenter.refresh(sid,shopCatAdapter.getItem(position).getCid(),order,desc,keyWords);
                if (openCatpopupWindow != null && openCatpopupWindow.isShowing()) {
                    openCatpopupWindow.dismiss();
                }
                comprehensive_rt.setChecked(true);
            }
        });

        // Width is a fixed 300 pixels; focusable so it takes key events, and a non-null background
        // is what lets outside touches dismiss it on older Android versions.
        openCatpopupWindow = new PopupWindow(v,300,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        openCatpopupWindow.setFocusable(true);
        openCatpopupWindow.setOutsideTouchable(true);
        openCatpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown below the category icon, shifted 50 pixels to the left.
        openCatpopupWindow.showAsDropDown(v1,-50,0);

}
    public void setbackgroundAlpha(float bgAlpha)
    {
        // Sets the window-wide alpha; showCategory passes 1.0, which leaves the screen fully
        // opaque.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Tapping the same sort button again reverses direction. For example, with saleOrder true the
     * first sales tap shows the asc icon, flips saleOrder to false and requests desc true; the
     * next tap shows the desc icon, flips it back to true and requests desc false.
     */
    public void showByOrder(int type)
    {

        if(type == 1)
        {
            price_rt.setCompoundDrawables(null, null, none_drawable,null);
            if(saleOrder == false)
                salesvol_rt.setCompoundDrawables( null, null,desc_drawable, null);
            else
                salesvol_rt.setCompoundDrawables(null, null, asc_drawable,null);
            saleOrder = !saleOrder;
            presenter.refresh(sid,cid,"order_sort",!saleOrder?true:false,keyWords);
            // Resetting the other toggle means switching to price later starts from its first-tap
            // state.
            priceOrder = true;
            // Called after the request, so the stored desc is the new toggle value, not the one
            // sent; in sorted mode later requests derive direction from the toggle instead.
            initPage(cid,"order_sort",saleOrder,type);

        }
        else if(type == 2)
        {
            salesvol_rt.setCompoundDrawables(null, null, none_drawable,null);
            if(priceOrder == false)
                price_rt.setCompoundDrawables( null, null,desc_drawable, null);
            else
                price_rt.setCompoundDrawables(null, null, asc_drawable,null);
            priceOrder = !priceOrder;
            presenter.refresh(sid,cid,"sale_price",!priceOrder?true:false,keyWords);
            saleOrder = true;
            initPage(cid,"sale_price",priceOrder,type);
        }

    }

    /**
     * Central reset for any query change: updates category, sort key, direction and type, and
     * restarts paging at 1. An empty sort key also resets both toggles and clears both arrow
     * icons.
     */
    public void initPage(long  newCid,String newOrder,boolean newDesc,int type)
    {
        cid = newCid;

        order = newOrder;

        this.type = type;

        if("".equals(order))
        {
            priceOrder = true;
            saleOrder = true;
            price_rt.setCompoundDrawables(null, null, none_drawable,null);
            salesvol_rt.setCompoundDrawables(null, null, none_drawable, null);
        }

        desc = newDesc;
        mIndex = 1;
    }



    // 刷新数据
    @Override
    public void refresh(List<DProduct> list) {

        // A successful first page always replaces the empty page, even if it is later shown again
        // because the list is empty.
        GONE(nodata_page);
        VISIBLE(load_more_grid_view_container);

        productList.clear();//默认第一页


        productList.addAll(list);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();

        if (!mGridView.isStackFromBottom()) {

            mGridView.setStackFromBottom(true);

        }
        mGridView.setStackFromBottom(false);
        // An empty result falls through to the empty page. Fewer than 10 items is taken as the
        // last page; for example, 7 items mark load-more finished with nothing further, while 10
        // or more leave it able to load again.
        if(productList.size() <= 0)
        {
            showErrorPage();
        }else {
            if (productList.size() < 10)
                load_more_grid_view_container.loadMoreFinish(true, false);
            else
                load_more_grid_view_container.loadMoreFinish(false, true);
        }
    }

    //分页数据
    @Override
    public void more(List<DProduct> list, boolean hasMore) {
        // Appends to whatever is already shown; the presenter's hasMore alone decides whether the
        // footer can trigger another page.
        productList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_grid_view_container.loadMoreFinish(false, hasMore);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCat(List<ProductItem> productItem) {
        // Builds the adapter that openCat needs; until this runs, tapping the category icon does
        // nothing.
        productItemList = productItem;
        shopCatAdapter = new ShopCatAdapter(context, productItemList,R.layout.item_shopcat,bitmapUtils);

    }

    @Override
    public void setIsCanMore(boolean b) {

    }
}
