package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

/**
 * Load-more container whose first child is a GridViewWithHeaderAndFooter (e.g.
 * ScrollGridViewWithFooter); the footer goes to that grid.
 */
public class LoadMoreContainerGridViewWithHeader extends LoadMoreGridViewContainer {

    public LoadMoreContainerGridViewWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
