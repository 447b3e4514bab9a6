/*
 * Holds one process-wide LocationClient and one listener in static fields. initLocation must run
 * first to create and configure the client. requestLocation then installs the listener, registers
 * it, and either starts the client or asks the running client for a fix. setLocationListener and
 * stop act on the same shared client, and the class also offers a package version-name lookup.
 */
package com.callerex.member.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * <p/>
 * 位置获取的工具
 */
public class LocationUtil {



    private static BDLocationListener locationListener;

    /**
     * Read only when initLocation builds the option, so setCoorType affects only a client that has
     * not been created yet.
     */
    private static String coorType = "bd09ll";


    private static LocationClient client = null;

    /**
     * 初始化位置信息
     *
     * @param context 应用程序的环境不能是activity的可能会引起内存泄漏
     */
    public static void initLocation(Context context) {
        // Later calls do nothing, so option changes made after the first call never reach the
        // client.
        if (client == null) {
            Context cContext = context.getApplicationContext();
            client = new LocationClient(cContext);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setCoorType(coorType);// 返回的定位结果的坐标类型
            option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
            option.setNeedDeviceDirect(false);// 返回的定位结果不包含手机机头的方向
            client.setLocOption(option);
        }

    }


    /**
     * 发起获取位置变化
     *
     * @param bdLocationListener 接受位置的回调
     * @return 请求结果，定位尚未启动时为 -1
     */
    public static int requestLocation(BDLocationListener bdLocationListener) {

        // A null argument keeps the current listener. A different non-null one replaces it after
        // the old one is unregistered, so only one stays attached. Passing the same listener again
        // leaves the field unchanged.
        if (locationListener == null || (bdLocationListener != null && bdLocationListener != locationListener)) {
            if (locationListener != null) {
                client.unRegisterLocationListener(locationListener);
            }
            locationListener = bdLocationListener;

        }
        // Reached when no listener is passed and none was set before.
        if (locationListener == null)
            throw new NullPointerException("定位回调参数不能为Null");
        // Uses the shared client, so initLocation must have been called before any request.
        client.registerLocationListener(locationListener);
        int i = -1;
        // The first call starts the client and returns -1. Calls made while it is running return
        // the code from client.requestLocation.
        if (!client.isStarted()) {
            client.start();
        } else
            i = client.requestLocation();
        return i;
    }

    /**
     * 在使用类的默认的接受方法进行接收
     * 发起获取位置变化
     *
     * @return 请求结果，定位尚未启动时为 -1
     */
    public static int requestLocation() {
        return requestLocation(null);
    }


    /**
     * 设置返回经纬度的坐标类型
     *
     * @param coorType 坐标类型，默认：bd09ll
     */
    public static void setCoorType(String coorType) {
        LocationUtil.coorType = coorType;
    }


    /**
     * 停止定位
     */
    public static void stop() {
        // The null check makes stop harmless before initLocation has run.
        if (client != null)
            client.stop();
    }

    /**
     * 设置定位的回调 当使用locationutil的方法进行发起定位才起作用 如果自己使用client发起的定位 该方法无效
     *
     * @param locationListener 定位成功的回调
     */
    public static void setLocationListener(BDLocationListener locationListener) {
        // Replaces the field and unregisters the previous listener from client. The new one is
        // registered on the next requestLocation.
        if (client != null && LocationUtil.locationListener != null
                && LocationUtil.locationListener != locationListener) {
            client.unRegisterLocationListener(LocationUtil.locationListener);
        }
        LocationUtil.locationListener = locationListener;
    }


    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     */
    public static String getVersionForCode(Context context) {

        // Stays empty if the package lookup throws, so callers get "" instead of an exception.
        String versionName = "";
        try {
            PackageManager mManager = context.getPackageManager();
            PackageInfo mInfo = mManager.getPackageInfo(
                    context.getPackageName(), 0);

            versionName = mInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
