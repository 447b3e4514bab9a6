/*
 * Lists the discoveries the user follows in a pull-to-refresh list with automatic paging, and
 * opens a detail screen when a linked item is tapped. initListener wires the pull header to
 * presenter.refresh() and the load-more footer to presenter.more(page), then starts the first
 * refresh behind a progress dialog. Results arrive through the IFollowDiascoveriesView callbacks:
 * refresh replaces discoveryList and resets the page counter, more appends to it, and
 * showErrorPage empties it and shows the no-data page. The adapter is built on discoveryList, and
 * each change to the list is followed by notifyDataSetChanged.
 */
package com.callerex.member.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.Discovery;
import com.callerex.member.R;
import com.callerex.member.adapter.BustlingProductListAdapter;
import com.callerex.member.presenter.FollowDiascoveriesPresenter;
import com.callerex.member.view.activity.bustling.RareProductInfoActivity;
import com.callerex.member.view.activity.view.IFollowDiascoveriesView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_follow_diascoveries)
public class FollowDiascoveriesActivity extends BaseActivity implements IFollowDiascoveriesView {
    @ViewInject(R.id.listview)
    private ListView mListView;


    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;

    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;


    /**
     * Number of the last requested page. It starts at 1, is increased before each load-more
     * request and is set back to 1 by refresh.
     */
    private int mIndex=1;

    /**
     * Rows shown by the adapter. Only refresh, more and showErrorPage change it.
     */
    private List<Discovery> discoveryList;
    private BustlingProductListAdapter bustlingProductListAdapter;

    private FollowDiascoveriesPresenter presenter = new FollowDiascoveriesPresenter(this);

    @Override
    protected void initView() {

        discoveryList = new ArrayList<>();
        bustlingProductListAdapter = new BustlingProductListAdapter(getContext(), discoveryList, R.layout.item_bustlingproduct, null);
        mListView.setAdapter(bustlingProductListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items without a content URL do nothing when tapped. The detail screen gets
                // attention=true, the id, URL, title, excerpt and the first picture, so a linked
                // item needs at least one entry in getPics().
                if (bustlingProductListAdapter.getItem(position).getContent_url()!=null){
                    Intent intent = new Intent();
                    intent.putExtra("attention",true);
                    intent.putExtra("id", bustlingProductListAdapter.getItem(position).getId());
                    intent.putExtra("url", bustlingProductListAdapter.getItem(position).getContent_url());
                    intent.putExtra("img", (Serializable) bustlingProductListAdapter.getItem(position).getPics().get(0));
                    intent.putExtra("title", bustlingProductListAdapter.getItem(position).getTitle());
                    intent.putExtra("excerpt", bustlingProductListAdapter.getItem(position).getExcerpt());
                    intent.setClass(context, RareProductInfoActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initListener() {
        setBack();

        PullToRefreshHeadView pullToRefreshHeadView = new PullToRefreshHeadView(getContext());
        pullToRefreshHeadView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(pullToRefreshHeadView);
        mPtrFrameLayout.addPtrUIHandler(pullToRefreshHeadView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the library's default check finds mListView
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        // With auto load-more, the next page is requested when the list reaches its end, without a
        // tap on the footer.
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter pullToRefreshFooter = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(pullToRefreshFooter);
        load_more_container.setLoadMoreUIHandler(pullToRefreshFooter);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The counter is increased before the call, so the first load-more after a refresh
                // asks for page 2.
                mIndex++;
                presenter.more(mIndex);
            }
        });

        // The first load runs the same presenter.refresh() as a pull, with a progress dialog shown
        // first.
        showProgressDialog(null);
        presenter.refresh();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        // The items are cleared and the paging container is hidden so the empty message takes the
        // list's place. The action button gets its text but stays invisible.
        discoveryList.clear();
        GONE(load_more_container);
        bustlingProductListAdapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("没有关注的发现呢!");
        nodata_but.setText("马上去看看");
        INVISIBLE(nodata_but);
    }

    @Override
    public void refresh(List<Discovery> result) {

        GONE(nodata_page);
        VISIBLE(load_more_container);

        // Results replace the list instead of being added, so a refresh drops any pages loaded
        // before it.
        discoveryList.clear();
        discoveryList.addAll(result);
        bustlingProductListAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();

        // The result size decides paging, with 10 as the full-page size. 0 items show the empty
        // page, and 1 to 9 items pass hasMore false. 10 or more leave load-more on, so 10 results
        // let the list request page 2.
        if (discoveryList.size() <= 0) {
            showErrorPage();
        } else if (discoveryList.size() < 10) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
        // Paging restarts after every refresh, including one pulled while several pages were
        // loaded.
        mIndex = 1;
    }

    @Override
    public void more(List<Discovery> result, boolean hasMore) {
        // New items go after the existing ones. The presenter's hasMore alone decides whether
        // further pages load, and refreshComplete also ends any pull still showing.
        discoveryList.addAll(result);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false,hasMore);
        bustlingProductListAdapter.notifyDataSetChanged();
    }
}
