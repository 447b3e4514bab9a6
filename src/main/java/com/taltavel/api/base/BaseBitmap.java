/*
 * Lazily creates one BitmapUtils on the first call and hands the same instance to every later
 * caller, whatever Context they pass.
 */
package com.taltavel.api.base;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全局共享的 BitmapUtils 实例
 *
 */
public class BaseBitmap {
    private BaseBitmap() {

    }

    private static BitmapUtils bitmapUtils;

    public static BitmapUtils getBitmapUtils(Context mctx) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(mctx);
        }
        return bitmapUtils;
    }
}
