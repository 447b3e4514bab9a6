package com.callerex.member.widget;

import android.content.Context;

import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;

/**
 * Load-more footer for cube's load-more containers: passed both as the load-more view and as its
 * LoadMoreUIHandler.
 */
public class PullToRefreshFooter extends LoadMoreDefaultFooterView {

    public PullToRefreshFooter(Context context) {
        super(context);
    }
}
