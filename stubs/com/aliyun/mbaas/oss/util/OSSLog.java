// Stand-in for the Aliyun OSS SDK (a storage server): the request log switch.
package com.aliyun.mbaas.oss.util;

import android.util.Log;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled)
            Log.i("OSS", message);
    }
}
