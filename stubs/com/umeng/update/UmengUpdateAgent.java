// Stand-in for the Umeng update SDK (an update server): every check finds no newer version and reports status 1 ("No") to the listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int NO = 1;
    private static UmengUpdateListener listener;

    /** No update ever exists, so neither the network nor the popup setting changes anything. */
    public static void setUpdateOnlyWifi(boolean wifiOnly) {
    }

    public static void setUpdateAutoPopup(boolean popup) {
    }

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onUpdateReturned(NO, null);
            }
        });
    }

    /** There is never an update to show. */
    public static void showUpdateDialog(Context context, UpdateResponse info) {
    }
}
