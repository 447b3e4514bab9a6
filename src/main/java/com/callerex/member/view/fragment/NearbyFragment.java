/*
 * Lists nearby shops with keyword search and a category filter, backed by ShopListPresenter. On
 * init the list is filled either from a cached JSON response or from a first request, and then
 * pull-to-refresh, auto load-more and the keyboard search action are wired up. Search, category
 * pick and pull-down all call presenter.refresh with the current cid and keyWords, and the
 * presenter answers through refresh, more or notFind. cid, keyWords and mCurIndex are shared query
 * state that persists between calls, so later pulls and page loads repeat the last search and
 * category.
 */
package com.callerex.member.view.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ShopItem;
import com.taltavel.api.response.ShopAndShopProductInfoResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductCategoryAdapter;
import com.callerex.member.adapter.ShopListAdapter;
import com.callerex.member.presenter.ShopListPresenter;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.INearView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.MyGridView;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends FormBaseFragment implements INearView {

    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.search_et)
    private EditText search_et;
    @ViewInject(R.id.select_tv)
    private TextView select_tv;
    @ViewInject(R.id.head_ll)
    private RelativeLayout head_ll;

    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    @ViewInject(R.id.nodata_iv)
    private ImageView nodata_iv;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;


    private List<DShop> mList;
    private ShopListAdapter shopListAdapter;
    private ShopListPresenter presenter = new ShopListPresenter(this);
    private ProductCategoryAdapter cat_adapter;
    /**
     * Page of the last request. refresh resets it to 1, and each load-more advances it before
     * asking.
     */
    private int mCurIndex = 1;
    private MyGridView cat_gridview;
    /**
     * Selected category id. It stays null until a category is picked in the popup and is passed as
     * is to every request.
     */
    private Long cid = null;
    private String cname = null;
    private boolean init = false;
    /**
     * Starts empty, so the first request has no keyword filter.
     */
    private String keyWords = "";

    @Override
    protected void init() {
        // 让搜索框的大小正式化
        ViewTransformUtil.layoutParams(search_et, search_et.getLayoutParams(), 400, 60);
        // Applies fixed design sizes through ViewTransformUtil: 400x60 for the search field and
        // 280x280 for the empty-state image.
        ViewTransformUtil.layoutParams(nodata_iv, nodata_iv.getLayoutParams(), 280, 280);

        mList = new ArrayList<>();
        shopListAdapter = new ShopListAdapter(getActivity(), mList, R.layout.item_shoplist,  null);
        mListView.setAdapter(shopListAdapter);

        // When a cached response exists under this key, its shops are parsed and shown directly,
        // with no progress dialog and no request. Only a missing entry triggers the first network
        // load, with no category and no keyword.
        String cache = cacheDataUtil.getStringByKey("ShopAndShopProductInfoResponse");
        if (cache == null){
            showProgressDialog(null);
            presenter.refresh(cid, keyWords);
        }else {
            ShopAndShopProductInfoResponse response = gson.fromJson(cache, ShopAndShopProductInfoResponse.class);
            refresh(response.getShops());
        }
        //listener
        initListeners();
        //商品分类
        presenter.setItemCat();
        init = true;
    }

    public void initListeners(){
        // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        header.setLastUpdateTimeKey(this.getClass().getSimpleName());

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is allowed only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads page one with the same category and keyword as the last query.
                presenter.refresh(cid, keyWords);
            }
        });
        // load more container
        load_more_container.setAutoLoadMore(true);
        final PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced first, so the first load-more after a refresh asks for page
                // 2.
                mCurIndex = mCurIndex + 1;
                presenter.more(mCurIndex, cid, keyWords);
            }
        });
        /**
         * 回车搜索事件的监听
         */
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionid, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. It hides the soft keyboard, stores
                // the field text as the keyword, and then either requests page one or shows a
                // toast when the text is empty. Returning true consumes the action; other actions
                // return false and keep their default handling.
                if (actionid == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()){
                        inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    keyWords = getViewValue(search_et);
                     if (isEmpty(keyWords)) {
                        ToastUtil.show("请输入搜索关键词");
                    }else {
                        presenter.refresh(cid, keyWords);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fm_nearby;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @OnClick(R.id.search_but)
    private void search_but(View view){
        // With an empty field, keyWords is cleared and a toast asks for a keyword, so no request
        // is sent, but later pulls and page loads use the cleared keyword. With text, the value
        // from getViewValue is checked again by isEmpty before the request.
        if (search_et.getText().toString().length() > 0){
            keyWords = getViewValue(search_et);
            if (isEmpty(keyWords)) {
                ToastUtil.show("请输入搜索关键词");
            }else {
                presenter.refresh(cid, keyWords);
            }
        }else {
            keyWords = "";
            if (isEmpty(keyWords)) {
                ToastUtil.show("请输入搜索关键词");
            }else {
                presenter.refresh(cid, keyWords);
            }
        }
    }

    @Override
    public void refresh(List<DShop> list) {
        // Switches the empty page and the list container back, since notFind may have swapped
        // them.
        GONE(nodata_page);
        VISIBLE(load_more_container);
        mList.clear();
        mList.addAll(list);
        shopListAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // Any non-empty result leaves load-more enabled, whatever its size. An empty result goes
        // to notFind, which clears the list and shows the empty page.
        if (mList.size() > 0) {
            load_more_container.loadMoreFinish(false, true);
        } else {
            notFind("");
        }
        mCurIndex = 1;
    }

    @Override
    public void more(List<DShop> list, boolean hasMore) {
        mList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        shopListAdapter.notifyDataSetChanged();
        // Appending a page also hides the empty page.
        GONE(nodata_page);
    }
    @OnClick(R.id.select_tv)
    public void select_tv(View view){
        // The popup is anchored to the header row.
        showPopupWindow(head_ll);
    }
    // 弹出popupwindow显示分类的内容
    private void showPopupWindow(View parent) {
        // 获取自定义布局文件的视图
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.cat_pop_window, null);
        cat_gridview = (MyGridView) popupView.findViewById(R.id.cat_gridview);
        cat_gridview.setAdapter(cat_adapter);
        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup's own views.
                return false;
            }
        });
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconfont_touming));
        // 给灰色的布局一个监听事件
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch that reaches the root view, which is the area around the grid,
                // dismisses the popup. Returning false lets the event continue.
                if (popupWindow != null && popupWindow.isShowing()) {
                    // 消除弹窗
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // 设置PopupWindow 位置
        popupWindow.showAsDropDown(parent, 0, -2);
        cat_gridview = (MyGridView) popupView.findViewById(R.id.cat_gridview);
        cat_gridview.setAdapter(cat_adapter);
        cat_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The request uses the text currently in the search field, and keyWords is then
                // set to that text. Later pull-to-refresh and load-more therefore send the category
                // with the same keyword.
                cid = cat_adapter.getItem(i).getCid();
                cname = cat_adapter.getItem(i).getName();
                select_tv.setText(cat_adapter.getItem(i).getName() + "");
                // Stores the picked position in the adapter before the grid is redrawn.
                cat_adapter.setSeclection(i);
                cat_adapter.notifyDataSetChanged();
                //点击后的操作
                presenter.refresh(cid, getViewValue(search_et));
                keyWords = getViewValue(search_et);
                popupWindow.dismiss();
            }
        });
    }
    //动态怎么屏幕变暗及变亮
    public void setbackgroundAlpha(float bgAlpha) {
        // lp.alpha is the whole window's opacity, from 0.0 to 1.0. The changed attributes must be
        // set back on the window before they take effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void setCatAdapter(ProductCategoryAdapter cat_adapter) {
        // The stored adapter is the one showPopupWindow binds to the category grid. Until it is
        // set, the grid gets a null adapter.
        this.cat_adapter = cat_adapter;
    }

    @Override
    public void notFind(String catname) {
        // Clears the shown shops, hides the list container and shows the empty page with the
        // no_shop text. INVISIBLE hides the button but keeps its space in the layout.
        mList.clear();
        shopListAdapter.notifyDataSetChanged();
        GONE(load_more_container);
        VISIBLE(nodata_page);
        nodata_tv.setText(getString(R.string.no_shop));
        INVISIBLE(nodata_but);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any refresh animation left running while the fragment was paused. The null check
        // covers the case where the view was not injected.
        if (mPtrFrameLayout != null){
            mPtrFrameLayout.refreshComplete();
        }
    }
}
