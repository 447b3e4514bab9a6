/*
 * Shows the user's team as a paged list. init builds the adapter over userList, wires
 * pull-to-refresh to reload the first page and auto load-more to request the next page, then
 * starts the first request behind a progress dialog. MyTeamPresenter answers through refresh,
 * which replaces the list and resets the page counter, or through more, which appends a page.
 * mCurIndex is shared by the load-more handler and refresh, so a refresh restarts paging at 1.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.ListView;

import com.taltavel.api.base.UserBean;
import com.taltavel.api.response.ProfitInfoGetResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.Team_Adapter;
import com.callerex.member.presenter.MyTeamPresenter;
import com.callerex.member.view.activity.view.IMyTeamView;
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

public class My_TeamFragment extends FormBaseFragment implements IMyTeamView {

    /**
     * Last page requested. Page 1 is the page refresh shows, and each load-more advances this
     * before asking for the next page.
     */
    private int mCurIndex = 1;
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;

    private MyTeamPresenter myteamPresenter = new MyTeamPresenter(this);
    private List<UserBean> userList;
    private Team_Adapter teamAdapter;

    @Override
    protected void init() {
        userList = new ArrayList<>();
        teamAdapter = new Team_Adapter(getContext(), userList, R.layout.item_team, bitmapUtils);
        mListView.setAdapter(teamAdapter);
        // header
        final PullToRefreshHeadView header = new PullToRefreshHeadView(getContext());
        // Keys the header's last-update time by class name, so this screen keeps its own
        // timestamp.
        header.setLastUpdateTimeKey(this.getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down may start a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                myteamPresenter.getTeamList();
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
                // Incremented before the request, so after a refresh at page 1 the first load-more
                // asks for page 2.
                mCurIndex = mCurIndex + 1;
                myteamPresenter.getTeamList_More(mCurIndex);
            }
        });
        showProgressDialog(null);
        myteamPresenter.getTeamList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_myteam;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void initData(ProfitInfoGetResponse obj) {

    }

    @Override
    public void refresh(List<UserBean> list) {
        VISIBLE(load_more_container);
        userList.clear();
        userList.addAll(list);
        teamAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // An empty result leaves the load-more footer untouched. Fewer than six users means there
        // is no further page: 4 users gives loadMoreFinish(true, false), while 6 or more leaves
        // load-more enabled.
        if (userList.size() > 0){
            if (userList.size() < 6){
                load_more_container.loadMoreFinish(true, false);
            }else {
                load_more_container.loadMoreFinish(false, true);
            }
        }
        // Reset after the list is replaced, so the next load-more requests page 2.
        mCurIndex = 1;
    }

    @Override
    public void more(List<UserBean> list, boolean hasMore) {
        userList.addAll(list);
        // Also ends any pull-to-refresh still showing. hasMore from the presenter decides whether
        // auto load-more can fire again.
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        teamAdapter.notifyDataSetChanged();
    }
}
