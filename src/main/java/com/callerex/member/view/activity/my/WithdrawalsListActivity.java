/*
 * Shows the user's withdrawal applications in a pull-to-refresh list. A pull-down calls
 * presenter.refresh, and scroll loading calls presenter.more with mCurIndex. The refresh callback
 * replaces the contents of the shared list and resets the index, while the more callback appends
 * to it and advances the index. Both then notify the adapter, which renders that same list.
 * initView ends by asking the widget to start a pull-down refresh.
 */
package com.callerex.member.view.activity.my;

import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.WithdrawApply;
import com.callerex.member.R;
import com.callerex.member.adapter.WithdrawalsAdapter;
import com.callerex.member.presenter.WithdrawalsPresenter;
import com.callerex.member.view.activity.view.IWithdrawalsView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.pullrefresh.PullToRefreshBase;
import com.callerex.member.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_withdrawals_list)
public class WithdrawalsListActivity extends BaseActivity implements IWithdrawalsView {

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.withd_refres)
    private PullToRefreshListView withd_refres;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    private List<WithdrawApply> withdrawApplyList;
    private WithdrawalsPresenter presenter=new WithdrawalsPresenter(this);
    private WithdrawalsAdapter withdrawalsAdapter;
    private ListView mListView;
    /**
     * Page index passed to presenter.more; refresh sets it back to 1 and each more callback adds
     * 1, even one that reports no more data.
     */
    private int mCurIndex = 1;
    @Override
    protected void initView() {
        //不开启上拉刷新事件
        withd_refres.setPullLoadEnabled(false);
        //是否滚动加载更多
        withd_refres.setScrollLoadEnabled(true);
        // The adapter holds this same list object, so the callbacks clear it and add to it in
        // place rather than replacing it.
        withdrawApplyList=new ArrayList<>();
        withdrawalsAdapter=new WithdrawalsAdapter(getContext(),withdrawApplyList,R.layout.item_withdrawals,bitmapUtils);
        mListView = withd_refres.getRefreshableView();
        mListView.setAdapter(withdrawalsAdapter);
        withd_refres.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.more(mCurIndex);
            }
        });
        setLastUpdateTime();
        withd_refres.doPullRefreshing(true, 500);
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        withd_refres.setLastUpdatedLabel(text);
    }

    @Override
    protected void initListener() {
        setBack();
    }


    @Override
    public void refresh(List<WithdrawApply> list) {
        withdrawApplyList.clear();
        withdrawApplyList.addAll(list);
        withdrawalsAdapter.notifyDataSetChanged();
        withd_refres.onPullDownRefreshComplete();
        withd_refres.onPullUpRefreshComplete();
        // A refresh turns scroll loading back on after an earlier last page switched it off.
        withd_refres.setHasMoreData(true);
        setLastUpdateTime();
        mCurIndex = 1;
    }

    @Override
    public void more(List<WithdrawApply> list, boolean hasMoreData) {
        mCurIndex += 1;
        // When hasMoreData is false the delivered list is dropped, and setHasMoreData(false) below
        // stops further loads.
        if (hasMoreData) {
            withdrawApplyList.addAll(list);
        }
        withdrawalsAdapter.notifyDataSetChanged();
        // 结束刷新
        withd_refres.onPullDownRefreshComplete();
        withd_refres.onPullUpRefreshComplete();
        // 分页是否还有数据
        withd_refres.setHasMoreData(hasMoreData);
    }

    @Override
    public void clearLoadPage() {
        // Shows the no-data text and ends any running refresh, but the items already in the list
        // stay.
        VISIBLE(nodata_tv);
        withd_refres.onPullDownRefreshComplete();
        withd_refres.onPullUpRefreshComplete();
        // 分页还有数据
        withd_refres.setHasMoreData(true);
        setLastUpdateTime();
    }

    @Override
    public void showErrorPage() {
        VISIBLE(nodata_tv);
    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void submitFail() {

    }

    @Override
    public void initData(Map<String,String> map) {

    }
}
