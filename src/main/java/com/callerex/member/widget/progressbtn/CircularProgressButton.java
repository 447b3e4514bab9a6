package com.callerex.member.widget.progressbtn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Button that morphs into a progress circle: progress 0 = idle, 1..99 = progress, 100 = complete,
 * -1 = error. The circular-progress-button library's view under the package the layouts name.
 */
public class CircularProgressButton extends com.dd.CircularProgressButton {

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
