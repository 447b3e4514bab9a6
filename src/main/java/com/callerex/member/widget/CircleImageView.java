package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image: hdodenhof's CircleImageView under the package the layouts name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
