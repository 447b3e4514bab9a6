package com.callerex.member.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the title bar: which side was clicked and who hears it. LXHeadView builds the views.
 */
public abstract class HeadView extends RelativeLayout {

    public enum Dir {
        Left, Right
    }

    public interface OnHeadClickListener {
        void onHeadClick(Dir dir, View v);
    }

    protected OnHeadClickListener onHeadClickListener;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    /**
     * Returns a click listener that reports dir to the head listener set at click time.
     */
    protected OnClickListener dispatch(final Dir dir) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(dir, v);
                }
            }
        };
    }
}
