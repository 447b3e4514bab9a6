package com.callerex.member.widget;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header for cube's PtrFrameLayout (setHeaderView + addPtrUIHandler). The last
 * refresh time per setLastUpdateTimeKey is kept by the library in "cube_ptr_classic_last_update".
 */
public class PullToRefreshHeadView extends PtrClassicDefaultHeader {

    public PullToRefreshHeadView(Context context) {
        super(context);
    }
}
