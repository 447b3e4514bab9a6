/*
 * Shows a paged list of hot DuobaoProduct items that IndianaPresenter loads and hands back through
 * the IndianaView methods refresh, more and showErrorPage. init wires a pull-down header, an auto
 * load-more footer and item clicks. Pull-down and onResume reset mCurIndex to 1 and ask for the
 * first page, while load-more raises mCurIndex and asks for that page. refresh replaces the
 * contents of duobaoList and more appends to it, and the adapter reads that same list, so each
 * change is followed by notifyDataSetChanged. A tapped item is passed to NewIndianaProductActivity
 * as a sticky EventBus event.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taltavel.api.base.DuobaoProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaHotAdapter;
import com.callerex.member.presenter.IndianaPresenter;
import com.callerex.member.view.activity.Indiana.NewIndianaProductActivity;
import com.callerex.member.view.activity.view.IndianaView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndianaHot_Fragment extends FormBaseFragment implements IndianaView{
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<DuobaoProduct> duobaoList = new ArrayList<DuobaoProduct>();
    private IndianaHotAdapter indianaHotAdapter;
    /**
     * Built at field init with this fragment as its view, so the presenter can call back into the
     * IndianaView methods below.
     */
    private IndianaPresenter indianaPresenter = new IndianaPresenter(this);
    @ViewInject(R.id.indiana_hot_listview)
    private ListView indiana_hot_listview;
    // 初始页码
    private int mCurIndex = 1;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;
    @Override
    protected void init() {
        showProgressDialog("加载中");
        indianaPresenter.getHotIndiana();
        indianaHotAdapter=new IndianaHotAdapter(mContext,duobaoList,R.layout.item_indiana,null);
        indiana_hot_listview.setAdapter(indianaHotAdapter);
        // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // The key is the class's simple name, so this fragment and IndianaNew_Fragment use
        // different keys.
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh starts only when the list cannot scroll further up, so
                // dragging in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, indiana_hot_listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the request so that the next load-more asks for page 2 rather than
                // continuing the old count.
                mCurIndex = 1;
                indianaPresenter.getHotIndiana();
            }
        });
        // 加载更多
        load_more_container.setAutoLoadMore(true);
        final PullToRefreshFooter header1 = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(header1);
        load_more_container.setLoadMoreUIHandler(header1);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Pre-increment: after the first page (index 1) the first load-more requests page
                // 2, the next one page 3.
                ++mCurIndex;
                indianaPresenter.getHotMore(mCurIndex);
            }
        });
        //这是进入一买页面的点击监听器
        indiana_hot_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only pid and periods are copied into a fresh object; posting it as sticky lets a
                // subscriber that registers later, such as the activity started next, still
                // receive it.
                DuobaoProduct duobaoProductNo = new DuobaoProduct();
                // i indexes duobaoList directly, which matches the adapter's rows because both use
                // the same list.
                duobaoProductNo.setPid(duobaoList.get(i).getPid());
                duobaoProductNo.setPeriods(duobaoList.get(i).getPeriods());
                EventBus.getDefault().postSticky(duobaoProductNo);
                goTo(NewIndianaProductActivity.class);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_hot;
    }
    //刷新机制
    @Override
    public void refresh(List<DuobaoProduct> duobaoProduct) {
        // Undoes an earlier showErrorPage before new data is shown.
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        duobaoList.clear();
        duobaoList.addAll(duobaoProduct);
        indianaHotAdapter.notifyDataSetChanged();
        // Collapses the pull-down header for both empty and non-empty results.
        mPtrFrameLayout.refreshComplete();
        if (duobaoProduct.size() <= 0) {
             showErrorPage();
        } else {
            // A first page of fewer than 10 items, e.g. 7, marks the list complete so load-more
            // stops; 10 or more leaves load-more enabled.
            if (duobaoProduct.size() < 10) {
                load_more_container.loadMoreFinish(true, false);
            } else {
                load_more_container.loadMoreFinish(false, true);
            }
        }
    }
    @Override
    public void more(List<DuobaoProduct> duobaoList, boolean hasMore) {
        // The parameter shadows the field, so this. is what makes the new items go into the shared
        // list.
        this.duobaoList.addAll(duobaoList);
        indianaHotAdapter.notifyDataSetChanged();
        // hasMore, supplied by the presenter, alone decides whether the footer keeps loading.
        load_more_container.loadMoreFinish(false, hasMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one, resets paging and reloads page 1, and refresh
        // then replaces any pages appended before.
        mCurIndex = 1;
        indianaPresenter.getHotIndiana();
    }

    @Override
    public void clearLoadPage() {
        GONE(nodata_rl);
    }

    @Override
    public void showErrorPage() {
        // Also ends the pull-down header here, so a call that bypasses refresh still stops a
        // pending refresh.
        mPtrFrameLayout.refreshComplete();
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }
}
