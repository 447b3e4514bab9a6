/*
 * Forwards pull-to-refresh and load-more events to a Callback, but only when the activity given at
 * construction is the one UtilActivity.getUp returns; otherwise the event is dropped.
 */
package com.callerex.member.util;

import android.app.Activity;

import com.callerex.member.widget.PullToRefreshLayout;

public class MyRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    private Callback callback;

    private Activity activity;

    public interface Callback {

        void refresh(PullToRefreshLayout pullToRefreshLayout);

        void loadMore(PullToRefreshLayout pullToRefreshLayout);

    }

    public MyRefreshListener(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        if (UtilActivity.getUp() == activity)
            callback.refresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        if (UtilActivity.getUp() == activity)
            callback.loadMore(pullToRefreshLayout);
    }


    /**
     * Replaces the constructor's callback. A null callback makes the next matching event throw.
     */
    public void registerCallback(Callback callback) {
        this.callback = callback;
    }
}
