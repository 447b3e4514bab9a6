/*
 * A grid view with header and footer support that exists under its own type for layouts; its
 * measurement passes the incoming width and height specs straight to the parent class.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ScrollGridViewWithFooter extends GridViewWithHeaderAndFooter {

    /**
     * The three constructors match the standard view constructors, so the grid can be created in
     * code or inflated from XML, with or without a default style.
     */
    public ScrollGridViewWithFooter(Context context) {
        super(context);
    }

    public ScrollGridViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridViewWithFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
