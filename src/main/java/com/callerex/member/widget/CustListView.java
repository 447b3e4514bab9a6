package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Non-scrolling ListView for a ScrollView; same as MyListView.
 */
public class CustListView extends MyListView {

    public CustListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
