/*
 * Supplies the ListView and its two readiness tests to PullToRefreshBase, and adds an optional
 * footer row for loading more. A load starts either from the base's pull-up gesture or from
 * onScrollStateChanged when the list stops at its end. Both paths go through the overridden
 * startLoading, which sets the footer text, and onPullUpRefreshComplete restores that text from
 * hasMoreData.
 */
package com.callerex.member.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * PullToRefreshBase around a ListView it makes itself (the layout holds no child). With scroll load
 * enabled a footer row ends the list, and stopping the scroll at the end loads more while
 * setHasMoreData(true).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private TextView footer;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        // The footer is built here because this method runs inside the base constructor; footer
        // has no initializer, so the value survives this class's own field setup that follows.
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight((int) (50 * getResources().getDisplayMetrics().density));
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // Ready when the list has no child views, or when its first row is showing with its top
        // not scrolled above the list's edge.
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        // Needs at least one child, the last position visible (getCount includes the footer once
        // it is added), and that row's bottom within the list's height.
        return list.getChildCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
    }

    public void setScrollLoadEnabled(boolean enabled) {
        // Acts only on a real change, so enabling twice does not add the footer twice.
        if (enabled && !scrollLoadEnabled) {
            // Added as a non-selectable row with no data object.
            getRefreshableView().addFooterView(footer, null, false);
            showFooterText();
        } else if (!enabled && scrollLoadEnabled) {
            getRefreshableView().removeFooterView(footer);
        }
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        showFooterText();
    }

    @Override
    protected void startLoading() {
        // The footer text is set before the listener runs, so a listener that completes
        // synchronously ends with the restored label.
        footer.setText("正在加载...");
        super.startLoading();
    }

    @Override
    public void onPullUpRefreshComplete() {
        // The base clears loading first; then the footer label goes back to the text chosen by
        // hasMoreData.
        super.onPullUpRefreshComplete();
        showFooterText();
    }

    private void showFooterText() {
        footer.setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Starts a load in any state except finger-driven scrolling (idle or fling), and only if
        // more data remains, no load is running and the last row is fully shown.
        if (scrollLoadEnabled && hasMoreData && !isLoading() && scrollState != SCROLL_STATE_TOUCH_SCROLL
                && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
