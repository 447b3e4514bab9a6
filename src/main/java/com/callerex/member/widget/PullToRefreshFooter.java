package com.callerex.member.widget;

import android.content.Context;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;

/**
 * Load-more footer for cube's load-more containers: passed both as the load-more view and as its
 * LoadMoreUIHandler. Its texts are the app's (res/values/strings.xml).
 */
public class PullToRefreshFooter extends LoadMoreDefaultFooterView {

    public PullToRefreshFooter(Context context) {
        super(context);
    }

    /**
     * The lists pass empty=true for a last page shorter than a full one, rows and all, so a finished
     * list reads as fully loaded, never as empty.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        super.onLoadFinish(container, false, hasMore);
    }
}
