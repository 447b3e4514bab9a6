/*
 * Shows the discovery feed as a list with pull-to-refresh and automatic paging; tapping an item
 * opens its detail page. init builds the adapter, header and footer, then requests the first page
 * from the presenter. The presenter calls back refresh to replace the items, more to append a
 * page, or showErrorPage. mCurIndex holds the last requested page: each refresh result sets it to
 * 1, and each load-more raises it by one before asking for that page.
 */
package com.callerex.member.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taltavel.api.base.Discovery;
import com.callerex.member.R;
import com.callerex.member.adapter.BustlingProductListAdapter;
import com.callerex.member.presenter.FindFragPresenter;
import com.callerex.member.view.activity.bustling.RareProductInfoActivity;
import com.callerex.member.view.activity.view.IFindView;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Find_Fragment extends FormBaseFragment implements IFindView {
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;
    private BustlingProductListAdapter bustlingProductListAdapter;
    private FindFragPresenter presenter = new FindFragPresenter(this);
    /**
     * The adapter holds this list instance, and the callbacks mutate it in place before notifying.
     */
    private List<Discovery> discoveryList;
    private int mCurIndex = 1;

    @Override
    protected void init() {
        discoveryList = new ArrayList<Discovery>();
        bustlingProductListAdapter = new BustlingProductListAdapter(getActivity(), discoveryList, R.layout.item_bustlingproduct, null);
        mListView.setAdapter(bustlingProductListAdapter);
        // The divider is a 1 px line in the gray0 colour.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray0)));
        mListView.setDividerHeight(1);
        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page counter is not reset here; refresh resets it once the first page
                // actually arrives.
                presenter.refresh();
            }
        });
        load_more_container.setAutoLoadMore(true);

        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // With mCurIndex at 1 after a refresh, the first load-more requests page 2.
                mCurIndex = mCurIndex + 1;
                presenter.more(mCurIndex);
            }
        });
        showProgressDialog(null);
        presenter.refresh();

        // 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception thrown while reading the item or building the intent, for example
                // from getPics() having no first entry, is caught, and a toast is shown instead of
                // opening the page.
                try {
// Items without a content URL are silently ignored.
if (discoveryList.get(position).getContent_url() != null) {
    Intent intent = new Intent();
    intent.putExtra("attention", discoveryList.get(position).getAttention());
    intent.putExtra("id", discoveryList.get(position).getId());
    intent.putExtra("url", discoveryList.get(position).getContent_url());
    // The first picture is cast to Serializable so it can travel as an intent extra.
    intent.putExtra("img", (Serializable) discoveryList.get(position).getPics().get(0));
    intent.putExtra("title", discoveryList.get(position).getTitle());
    intent.putExtra("excerpt", discoveryList.get(position).getExcerpt());
    intent.putExtra("share_title", discoveryList.get(position).getShare_title());
    intent.setClass(mContext, RareProductInfoActivity.class);
    // The detail activity is started for a result with request code 100.
    startActivityForResult(intent, 100);
}
                } catch (Exception e) {
                    T("该资讯已经下了");
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_find;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        // Empties the items and shows the no-data layout. refresh also calls this when the first
        // page comes back empty.
        discoveryList.clear();
        GONE(load_more_container);
        bustlingProductListAdapter.notifyDataSetChanged();
        VISIBLE(nodata_rl);
    }

    @Override
    public void refresh(List<Discovery> l) {
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        discoveryList.clear();
        discoveryList.addAll(l);
        bustlingProductListAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        if (discoveryList.size() <= 0) {
            showErrorPage();
        } else {
            // Any non-empty first page re-enables loading whatever its size; the next more call's
            // hasMore decides whether paging continues.
            load_more_container.loadMoreFinish(false, true);
        }
        // Runs after the list is replaced, so later load-more requests count from page 1 again.
        mCurIndex = 1;
    }

    @Override
    public void more(List<Discovery> l, boolean hasMore) {
        // Appends without any de-duplication and relies on hasMore to stop further loads.
        discoveryList.addAll(l);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        bustlingProductListAdapter.notifyDataSetChanged();
    }
}
