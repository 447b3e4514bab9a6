/*
 * Thin wrappers over android.util.Log that print only while the public static isdegbug flag is
 * true, so setting it false silences i, d and e.
 */
package com.callerex.member.util;

import android.util.Log;

/**
 * <p/>
 * 日志工具类，封装Android的log打印
 */
public class LogsUtil {




    public static boolean isdegbug = true;

    public static void i(String TAG, String msg) {
        if (isdegbug)
            Log.i(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (isdegbug)
            Log.d(TAG, msg);
    }

    public static void e(String TAG, String msg, Throwable t) {
        if (isdegbug)
            Log.e(TAG, msg, t);
    }

}
