/*
 * Shared constants and mutable static state. App fills the device fields at startup; the other
 * statics are set and read by the rest of the app.
 */
package com.callerex.member.common;

import com.callerex.member.bean.GetTuiMessage;
import com.taltavel.api.ConstantApis;

/**
 * 公用常量和全局状态
 */
public class Constant {

    /** 图片地址后缀（按尺寸取图），图片服务直接返回原图时为空 */
    public static final String IMAGE_SIZE_100 = "";
    public static final String IMAGE_SIZE_240 = "";
    public static final String IMAGE_SIZE_340 = "";
    public static final String IMAGE_SIZE_720 = "";

    /** 支付方式：在线支付 / 货到付款 */
    public static final String PAYONLINE = "ONLINE";
    public static final String PAYOFFLINE = "OFFLINE";
    /** 配送方式：送货上门 / 到店自提 */
    public static final String POSTDELIVERY = "DELIVERY";
    public static final String POSTOFFLINE = "SELF";

    /** 缓存有效时间（秒） */
    public static final int second = 1440;

    /** 分享App的地址 */
    public static final String shareAppUrl = ConstantApis.HOST + "shareApp";

    /** 设备号，启动时在App中获取 */
    public static String IMEI;
    public static String device_number;
    /**
     * Set from Build.VERSION.RELEASE in App.onCreate.
     */
    public static String os_version;

    /** 用户头像在OSS中的key */
    public static String USERIMG;

    /** 个推别名是否已绑定 */
    public static boolean bindAlias = false;

    /** 最近收到的推送消息 */
    public static GetTuiMessage gm;

    /** 购物车商品数 */
    public static Integer shopcareNum = 0;
}
