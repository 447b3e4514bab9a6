/*
 * Shows a paged list of Discovery entries with pull-to-refresh and automatic load-more, both
 * driven by MakeMoenyPresenter. A refresh replaces the list and resets the page to 1. Load-more
 * moves to the next page and appends its results. When a refresh returns nothing, the list is
 * hidden and the no-data view is shown. Tapping an entry that has a content URL opens
 * MakeMoneyActivity with that entry's details.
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
import com.callerex.member.adapter.MakeMoneyAdapter;
import com.callerex.member.presenter.MakeMoenyPresenter;
import com.callerex.member.view.activity.bustling.MakeMoneyActivity;
import com.callerex.member.view.activity.view.IMakeMoenyView;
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

public class MakeMoney_Fragment extends FormBaseFragment implements IMakeMoenyView {
    @ViewInject(R.id.listview)
    private ListView mListView;
    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    @ViewInject(R.id.nodata_rl)
    private RelativeLayout nodata_rl;
    private MakeMoneyAdapter makeMoneyAdapter;
    /**
     * The list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Discovery> discoveryList;
    /**
     * One-based page number: the first refresh loads page 1, load-more moves it to 2, 3 and so on,
     * and each refresh sets it back to 1.
     */
    private int mCurIndex = 1;//当前页
    private MakeMoenyPresenter presenter = new MakeMoenyPresenter(this);

    @Override
    protected void init() {
        discoveryList = new ArrayList<>();
        makeMoneyAdapter = new MakeMoneyAdapter(getActivity(), discoveryList, R.layout.item_makemoney, bitmapUtils);

        mListView.setAdapter(makeMoneyAdapter);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray0)));
        mListView.setDividerHeight(1);

        //下拉刷新
        PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        // Keying the stored last-update time by the class's simple name keeps it apart from other
        // screens' pull headers.
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        //下拉刷新事件
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the ListView itself can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });
        load_more_container.setAutoLoadMore(true);
        //加载更多
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);

        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The index is increased before the request, so the first load-more asks for page
                // 2.
                mCurIndex += 1;
                presenter.more(mCurIndex);
            }
        });

        // The first load shows a progress dialog, while later pulls rely on the header animation.
        showProgressDialog(null);
        presenter.refresh();


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries without a content URL show "已领完" instead of opening the detail screen.
                if (discoveryList.get(position).getContent_url() != null) {
                    Intent intent = null;
                    // An exception thrown while filling the extras, such as an entry with an empty
                    // picture list, is printed, and the activity is not started.
                    try {
                        intent = new Intent();
                        intent.putExtra("Earned", discoveryList.get(position).getEarned());
                        intent.putExtra("id", discoveryList.get(position).getId());//赚钱
                        intent.putExtra("url", discoveryList.get(position).getContent_url());
                        intent.putExtra("title", discoveryList.get(position).getTitle());
                        intent.putExtra("nums", discoveryList.get(position).getViews() + "");
                        intent.putExtra("img", discoveryList.get(position).getPics().get(0).getUrl() + "");
                        intent.putExtra("endtime", discoveryList.get(position).getRule().getEnd_date() + "");
                        intent.putExtra("share_title", discoveryList.get(position).getShare_title());
                        intent.setClass(mContext, MakeMoneyActivity.class);
                        // Started with request code 100.
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    T("已领完");
                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_make_money;
    }

    //加载更多
    @Override
    public void more(List<Discovery> list, boolean hasMore) {


        // Appends the page and ends both indicators, since either a pull or load-more may be in
        // progress; hasMore tells the container whether to allow another load.
        discoveryList.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        makeMoneyAdapter.notifyDataSetChanged();
    }

    //刷新
    @Override
    public void refresh(List<Discovery> list) {
        GONE(nodata_rl);
        VISIBLE(load_more_container);
        // Clears the list in place so the adapter keeps the same list object.
        discoveryList.clear();
        discoveryList.addAll(list);
        makeMoneyAdapter.notifyDataSetChanged();

        mPtrFrameLayout.refreshComplete();
        // An empty first page switches to the no-data view; otherwise load-more is turned back on
        // by reporting more data.
        if (discoveryList.size() <= 0) {
            showErrorPage();
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
        mCurIndex = 1;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void setButIsShow(boolean earned) {

    }

    //广告成功
    @Override
    public void advertEarnSucces(View v, String gold) {

    }

    //广告失败
    @Override
    public void advertEarnFail(View v) {

    }

    @Override
    public void showErrorPage() {
        // Empties the list and the adapter before swapping the list container for the no-data
        // layout.
        discoveryList.clear();
        GONE(load_more_container);
        makeMoneyAdapter.notifyDataSetChanged();
        VISIBLE(nodata_rl);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
