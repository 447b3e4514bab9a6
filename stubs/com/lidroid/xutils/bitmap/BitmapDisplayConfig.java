// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

/** Per-call display settings: the maximum decoded size. */
public class BitmapDisplayConfig {
    private BitmapSize bitmapMaxSize;

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }
}
