/*
 * Shows a paged list of the newest DuobaoProduct items, filled by IndianaPresenter through the
 * IndianaView methods refresh, more and showErrorPage. init sets up a pull-down header, an auto
 * load-more footer and item clicks. The first page comes from getNewIndiana() on init, pull-down
 * and onResume, each of which resets mCurIndex to 1, while load-more raises mCurIndex and calls
 * getNewIndiana with that page. refresh replaces and more appends to duobaoList, which the adapter
 * reads directly, so both call notifyDataSetChanged. Tapping a row posts a sticky event and opens
 * NewIndianaProductActivity.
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

public class IndianaNew_Fragment extends FormBaseFragment implements IndianaView {
    /**
     * Same list object the adapter displays; it is only cleared and refilled in place, so the
     * adapter keeps seeing current data.
     */
    private List<DuobaoProduct> duobaoList = new ArrayList<DuobaoProduct>();
    private IndianaHotAdapter indianaHotAdapter;
    /**
     * Created with this fragment as its IndianaView, so it can call refresh, more and
     * showErrorPage back.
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
        indianaPresenter.getNewIndiana();
        indianaHotAdapter=new IndianaHotAdapter(mContext,duobaoList,R.layout.item_indiana,null);
        indiana_hot_listview.setAdapter(indianaHotAdapter);
        // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // The simple class name is used as key, so it differs from the one IndianaHot_Fragment
        // uses.
        header.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pull-down only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, indiana_hot_listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging restarts here, so the next load-more requests page 2.
                mCurIndex = 1;
                indianaPresenter.getNewIndiana();
            }
        });
        // 加载更多
        load_more_container.setAutoLoadMore(true);
        final PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Raised before the call: the first load-more after page 1 asks for page 2.
                ++mCurIndex;
                indianaPresenter.getNewIndiana(mCurIndex);
            }
        });
        indiana_hot_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) {
                // A new object carrying only pid and periods is posted as sticky, so a subscriber
                // registering after the post, such as the activity opened next, can still pick it
                // up.
                DuobaoProduct duobaoProductNo = new DuobaoProduct();
                duobaoProductNo.setPid(duobaoList.get(i).getPid());
                duobaoProductNo.setPeriods(duobaoList.get(i).getPeriods());
                EventBus.getDefault().postSticky(duobaoProductNo);
                goTo(NewIndianaProductActivity.class);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_new;
    }

    @Override
    public void refresh(List<DuobaoProduct> duobaoProduct) {
        // Reverses an earlier showErrorPage before showing the new page.
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        duobaoList.clear();
        duobaoList.addAll(duobaoProduct);
        indianaHotAdapter.notifyDataSetChanged();
        // Collapses the pull-down header whatever the result size.
        mPtrFrameLayout.refreshComplete();
        if (duobaoProduct.size() <= 0) {
            showErrorPage();
        } else {
            // With fewer than 10 items, e.g. 4, the footer is told there is nothing more; with 10
            // or more load-more stays active.
            if (duobaoProduct.size() < 10) {
                load_more_container.loadMoreFinish(true, false);
            } else {
                load_more_container.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void more(List<DuobaoProduct> duobaoList, boolean hasMore) {
        // this. is needed because the parameter has the same name as the field it appends to.
        this.duobaoList.addAll(duobaoList);
        indianaHotAdapter.notifyDataSetChanged();
        // Whether further pages load depends only on hasMore from the presenter.
        load_more_container.loadMoreFinish(false, hasMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets paging and reloads page 1, so appended pages are replaced on the
        // next refresh.
        mCurIndex = 1;
        indianaPresenter.getNewIndiana();
    }

    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {
        // Ends any running pull-down as well, since this can be called without refresh.
        mPtrFrameLayout.refreshComplete();
        GONE(load_more_container);
        VISIBLE(nodata_rl);
    }
}
