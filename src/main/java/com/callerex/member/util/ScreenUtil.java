/*
 * Keeps the screen size and its ratio to a 720x1280 design in static fields. getInfo must run
 * before the fields are read; until then they stay 0.
 */
package com.callerex.member.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.callerex.member.application.App;
import com.callerex.member.widget.MirDialog;

/**
 * 屏幕信息；设计图尺寸为720x1280，控件按屏幕与设计图的比例缩放
 */
public class ScreenUtil {

    public static final int originalImageWidth = 720;
    public static final int originalImageHeight = 1280;

    public static int screenWidth;
    public static int screenHeight;
    public static float screenWidthPercentage;
    public static float screenHeightPercentage;

    public static void getInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a 1080x1920 screen gives 1.5 for both ratios; a 720x1280 screen gives 1.0.
        screenWidthPercentage = (float) screenWidth / originalImageWidth;
        screenHeightPercentage = (float) screenHeight / originalImageHeight;
    }

    public static int dip2px(float dpValue) {
        // Works through App.mContext, so it needs the application context set before it is called.
        return MirDialog.dip2px(App.mContext, dpValue);
    }
}
