/*
 * Shows the user's coupons in a list with pull-to-refresh at the top and automatic paging at the
 * bottom, driven by UserCodePresenter. initListener wires the refresh header and load-more footer
 * and then starts the first load through presenter.setListData. The presenter answers through
 * refresh, which replaces couponList, or through more, which appends to it. couponList is handed
 * to the adapter in init, and every change to it is followed by notifyDataSetChanged. An empty
 * first page swaps the list for the no-data page, and tapping a coupon opens DiscountInfoActivity
 * with that coupon's id and status.
 */
package com.callerex.member.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.R;
import com.callerex.member.adapter.CodeFragAdapter;
import com.callerex.member.presenter.UserCodePresenter;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.my.DiscountInfoActivity;
import com.callerex.member.view.activity.view.ICodeVIew;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class UserCodeFragment extends FormBaseFragment implements ICodeVIew {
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
    /**
     * Page number passed to setListMoreData; it is set from mRefreshIndex on each load-more step.
     */
    private int mIndex = 0;
    /**
     * Last page requested. It is reset to 1 before every full load and incremented before every
     * load-more, so the first load-more asks for page 2.
     */
    private int mRefreshIndex = 1;
    public CodeFragAdapter adapter;
    private List<DPrizeCoupon> couponList;
    /**
     * Created with the fragment itself as its view, so it exists before init or initListener run.
     */
    private UserCodePresenter presenter = new UserCodePresenter(this);

    @Override
    protected void init() {
        // refresh and more change this list in place and rely on the adapter built below, so init
        // has to run before any presenter callback arrives.
        couponList = new ArrayList<>();
        // The colour's alpha byte is zero, so the divider draws nothing; only its 10dp height
        // shows, as a gap between coupon cards.
        mListView.setDivider(new ColorDrawable(0x00FFFFFF));
        mListView.setDividerHeight(ScreenUtil.dip2px(10.0F));
        adapter = new CodeFragAdapter(getContext(), couponList, R.layout.item_coupon, null);
        mListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_usercode;
    }

    @Override
    public void setListAdapter(CodeFragAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setNodataPage() {
        // Hides the list area and shows the no-data page; refresh reverses both when a later load
        // returns data.
        GONE(load_more_container);
        VISIBLE(nodata_page);
        nodata_tv.setText("还没有优惠券呢");
        nodata_but.setText("我要去领优惠券!");
        // INVISIBLE keeps the button's space in the layout but hides it, so the button cannot be
        // tapped in this state.
        INVISIBLE(nodata_but);
    }

    @Override
    public void setLoadEnable() {

    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        // mPtrFrameLayout
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // The header's last-update time is keyed by this class's simple name.
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mListView rather than the content argument, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so that a load-more after this refresh asks for page 2 again.
                mRefreshIndex = 1;
                presenter.setListData();
            }
        });
        // load_more_container
        load_more_container.setAutoLoadMore(true);
        // The footer is both the view shown at the list end and the handler that receives the
        // loading and finished states.
        PullToRefreshFooter footerView = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footerView);
        load_more_container.setLoadMoreUIHandler(footerView);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Pre-increment: after a refresh mRefreshIndex is 1, so successive load-mores
                // request pages 2, 3 and so on.
                mIndex = ++mRefreshIndex;
                presenter.setListMoreData(mIndex);
            }

        });
        // The first load starts here, with the progress dialog shown and paging reset, rather than
        // waiting for the user to pull.
        showProgressDialog(null);
        mRefreshIndex = 1;
        presenter.setListData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter directly; the coupon id and status of
                // that item are passed to the detail screen.
                goTo(DiscountInfoActivity.class, adapter.getItem(position).getCoupon_id(), adapter.getItem(position).getStatus());
            }
        });
    }

    /**
     * Empty body, so this binding adds nothing to a tap.
     */
    @OnItemClick(R.id.listview)
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @OnClick(R.id.nodata_but)
    public void nodata_but(View view) {
        // Only shows a toast; no navigation happens.
        ToastUtil.show("跳转界面");
    }

    @Override
    public void refresh(List<DPrizeCoupon> list) {
        // Undoes setNodataPage, so a non-empty refresh after an empty one shows the list again.
        GONE(nodata_page);
        VISIBLE(load_more_container);
        couponList.clear();
        couponList.addAll(list);
        adapter.notifyDataSetChanged();
        // Ends the header's refreshing state whether this result came from a pull or from the
        // first load.
        mPtrFrameLayout.refreshComplete();
        // Example: 0 items show the no-data page; 3 items call loadMoreFinish with hasMore false,
        // so auto-loading stops; 5 or more leave loading on, since another page may follow.
        if (couponList.size() <= 0) {
            setNodataPage();
        } else if (couponList.size() < 5) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
    }

    @Override
    public void more(List<DPrizeCoupon> list, boolean isHasMore) {
        // Items are appended after the existing ones; isHasMore from the presenter decides whether
        // scrolling to the end loads again.
        couponList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, isHasMore);
        adapter.notifyDataSetChanged();
    }
}
