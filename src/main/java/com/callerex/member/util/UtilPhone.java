/*
 * Gets the app version name and checks phone, email and ID card strings against regular
 * expressions.
 */
package com.callerex.member.util;

import android.content.Context;

/**
 * 版本号与输入校验
 */
public class UtilPhone {

    public static String getAppVersionName(Context context) {
        return LocationUtil.getVersionForCode(context);
    }

    /**
     * 11位手机号，1开头
     */
    public static boolean isMobileNO(String mobile) {
        // The whole string must match, with a second digit from 3 to 9: "13800000000" passes,
        // "12800000000" fails. A null argument throws.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 15位或18位身份证号（最后一位可为X）
     */
    public static boolean isIDcard(String idcard) {
        // Only length and characters are checked; the check digit is not computed.
        return idcard.matches("^\\d{15}$|^\\d{17}[\\dXx]$");
    }
}
