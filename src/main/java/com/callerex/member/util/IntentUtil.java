/*
 * Hands a phone number or a url to another app through an implicit intent.
 */
package com.callerex.member.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统应用
 */
public class IntentUtil {

    /**
     * 打开拨号界面
     */
    public static void toPhoneApp(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer; no call is placed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 用浏览器打开网址
     */
    public static void toBrowserApp(Context context, String url) {
        // startActivity throws ActivityNotFoundException if no app can open the url.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
