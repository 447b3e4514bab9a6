/*
 * Turns vertical drags into two gestures. While the first row is visible and the finger moves
 * down, onTouchEvent grows the header row; while the last row is visible and the finger moves up,
 * it adds to footerPull. On release, the header height or footerPull decides whether the listener
 * is called. The refreshing and loading flags block a second start until stopRefresh or
 * stopLoadMore clears them. onScrollStateChanged adds an automatic load when scrolling stops on
 * the last row.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header (always its one header row) and a load-more footer.
 * Pulling the first row down past the header and letting go calls onRefresh; pulling up at the end,
 * or (auto load) stopping the scroll at the end, calls onLoadMore. stopRefresh / stopLoadMore end
 * them.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so a 180 px drag changes the header by 100 px.
     */
    private static final float PULL_RATIO = 1.8f;
    private IXListViewListener listener;
    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerTime;
    private final TextView footer;
    /**
     * 60 dp in pixels. It is the header height that arms a refresh, the height the header holds
     * while refreshing, and the footer's height. Half of it is the upward pull that arms a load
     * more.
     */
    private final int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * Tracks whether the footer is in the list, so it is added once and removed only when present.
     */
    private boolean footerAdded;
    private float lastY;
    /**
     * Upward drag in the same scaled units as the header, built up while the last row is visible
     * and reset to 0 on every release.
     */
    private float footerPull;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        header.addView(headerHint);
        headerTime = new TextView(context);
        header.addView(headerTime);
        // Starts 1 px tall; see setHeaderHeight.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        // Added in the constructor, before any adapter can be set, and marked not selectable.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(headerHeight);
        footer.setText("查看更多");
        // The superclass setter is used so this list itself receives scroll-state changes.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable && !footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
        } else if (!enable && footerAdded) {
            removeFooterView(footer);
            footerAdded = false;
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            // refreshing is cleared first, so collapsing the header also resets its hint text.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footer.setText("查看更多");
        }
    }

    private void setHeaderHeight(int height) {
        // A zero height would let the list treat the header as gone; 1 px keeps it a row.
        header.getLayoutParams().height = Math.max(1, height);
        header.requestLayout();
        // While refreshing, the hint keeps its refreshing text.
        if (!refreshing) {
            headerHint.setText(height >= headerHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void startLoadMore() {
        // loading is set before the callback, so a stopLoadMore called synchronously from
        // onLoadMore still resets the footer.
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive for a downward move. lastY is updated on every move, so dy is
                // incremental, not measured from the touch-down point.
                float dy = (ev.getRawY() - lastY) / PULL_RATIO;
                lastY = ev.getRawY();
                int shown = header.getLayoutParams().height;
                // shown > 1 lets an upward drag push an open header back up. A closed header opens
                // only on a downward drag; for example, with the header at 1 px and dy = -5, the
                // move falls through and the list scrolls normally.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (shown > 1 || dy > 0)) {
                    setHeaderHeight((int) Math.max(0, shown + dy));
                    // Keeps the header row at the top while it grows. Returning true keeps
                    // ListView from scrolling on this move.
                    setSelection(0);
                    return true;
                }
                // Subtracting a negative dy makes footerPull grow. For example, at density 2 two
                // raw moves of -40 px add about 44 scaled px, which is still below the threshold
                // of 60 (headerHeight / 2).
                if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || dy < 0)) {
                    footerPull = Math.max(0, footerPull - dy);
                    footer.setText(footerPull > headerHeight / 2 ? "松开载入更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release at or past headerHeight starts a refresh and holds the header at that
                // height. A shorter release, when not refreshing, collapses it.
                if (pullRefreshEnable && !refreshing && header.getLayoutParams().height >= headerHeight) {
                    refreshing = true;
                    headerHint.setText("正在刷新...");
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                if (pullLoadEnable && !loading && footerPull > headerHeight / 2) {
                    startLoadMore();
                }
                footerPull = 0;
                break;
        }
        // Every event except a handled header drag still reaches ListView.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so when the footer is added the last
        // position is the footer itself.
        if (scrollState == SCROLL_STATE_IDLE && autoLoadEnable && pullLoadEnable && !loading
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
