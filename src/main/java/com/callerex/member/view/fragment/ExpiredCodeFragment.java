/*
 * Lists expired coupons with pull-to-refresh and automatic page-by-page loading. init creates the
 * backing list and its adapter. initListener wires the refresh header and load-more footer, shows
 * a progress dialog and requests the first page. The presenter answers with refresh to replace the
 * list, more to append a page, setNodataPage when nothing exists, or setLoadEnable when nothing
 * more is available. mRefreshIndex tracks the last page: a pull resets it to 1 and each load-more
 * raises it by one.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.R;
import com.callerex.member.adapter.CodeFragAdapter;
import com.callerex.member.presenter.ExpiredCodePresenter;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.ICodeVIew;
import com.callerex.member.view.base.FormBaseFragment;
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

/**
 * 过期优惠 tab页
 */
public class ExpiredCodeFragment extends FormBaseFragment implements ICodeVIew {
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    private ExpiredCodePresenter presenter = new ExpiredCodePresenter(this);
    public CodeFragAdapter adapter;
    /**
     * The same list instance is handed to the adapter. refresh and more change it in place and
     * then notify, so it must never be reassigned.
     */
    private List<DPrizeCoupon> couponList;
    /**
     * mIndex is only the page number most recently sent to setListMoreData.
     */
    private int mIndex = 0;
    private int mRefreshIndex = 1;

    @Override
    protected void init() {
        couponList = new ArrayList<DPrizeCoupon>();
        mListView.setDividerHeight(ScreenUtil.dip2px(10.0f));
        adapter = new CodeFragAdapter(getContext(), couponList, R.layout.item_coupon, null);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 before reloading makes the next load-more ask for page 2.
                mRefreshIndex = 1;
                presenter.setListData();
            }
        });
        load_more_container.setAutoLoadMore(true);

        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Pre-increment: after the first page (1), the first load-more requests 2, the
                // next requests 3.
                mIndex = ++mRefreshIndex;
                presenter.setListMoreData(mIndex);
            }
        });
        // The dialog is shown before the first request goes out.
        showProgressDialog(null);

        mRefreshIndex = 1;
        presenter.setListData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_expiredcode;
    }

    @Override
    public void setListAdapter(CodeFragAdapter a) {
        // This changes the adapter on the view only; refresh and more still fill and notify the
        // adapter field.
        mListView.setAdapter(a);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setNodataPage() {
        // Hides the list container and shows the empty page. The button text is set, but INVISIBLE
        // hides the button while keeping its space.
        GONE(load_more_container);
        VISIBLE(nodata_page);
        nodata_tv.setText("还没有优惠券呢");
        nodata_but.setText("我要去领优惠券!");
        INVISIBLE(nodata_but);
    }

    @OnClick(R.id.nodata_but)
    public void nodata_but(View v) {
        ToastUtil.show("跳转界面");
    }


    @Override
    public void setLoadEnable() {
        // Only a toast is shown here; the footer's load-more state is not changed.
        ToastUtil.show("没有更多了");
    }

    @Override
    public void refresh(List<DPrizeCoupon> l) {
        GONE(nodata_page);
        VISIBLE(load_more_container);
        // Clear plus addAll keeps the list object the adapter holds.
        couponList.clear();
        couponList.addAll(l);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // Fewer than five items counts as the last page. For example, 3 coupons call
        // loadMoreFinish(true, false) and auto-loading stops, while 5 or more leave loading
        // enabled.
        if (couponList.size() <= 0) {
            setNodataPage();
        } else if (couponList.size() < 5) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
    }

    @Override
    public void more(List<DPrizeCoupon> l, boolean hasMore) {
        // Appends a page. Whether loading continues depends only on the presenter's hasMore.
        couponList.addAll(l);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        adapter.notifyDataSetChanged();

    }
}
