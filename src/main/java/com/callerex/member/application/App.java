/*
 * Initializes process-wide state when the application is created, before any screen runs. It
 * stores the application context and a shared image loader in static fields and reads the screen
 * metrics. It also initializes location once and copies the device id and OS release into
 * Constant, so other code can read these statics only after this point.
 */
package com.callerex.member.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtils;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.ScreenUtil;
import com.lidroid.xutils.BitmapUtils;

/**
 * 应用入口：全局Context、公用图片加载器，以及各页面默认已经初始化好的定位、屏幕信息和设备信息
 */
public class App extends Application {

    /**
     * The application context, which Mlocation needs before it can restore from preferences.
     */
    public static Context mContext;

    public static BitmapUtils bitmapUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        bitmapUtils = new BitmapUtils(mContext);
        ScreenUtil.getInfo(mContext);
        // 定位客户端只初始化一次，各页面直接requestLocation
        LocationUtil.initLocation(mContext);
        Constant.IMEI = CommonUtils.getImei();
        // The device number is the same value as the IMEI.
        Constant.device_number = Constant.IMEI;
        Constant.os_version = Build.VERSION.RELEASE;
    }
}
