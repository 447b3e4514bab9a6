/*
 * Helpers that throttle repeated clicks, start the ad carousel from either ad URLs or drawable
 * ids, and read the device id through App.mContext. lastClickTime is static, so the throttle is
 * shared by every caller.
 */
package com.callerex.member.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.taltavel.api.base.Advert;
import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.widget.MyAdGallery;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
	private static long lastClickTime;

	/**
	 * 防止按钮频繁重复点击
	 *
	 */
	public static boolean isFastDoubleClick() {
		boolean flag = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A call within 2000 ms of the last accepted one returns true and leaves lastClickTime
		// unchanged, so the window counts from the accepted click. The first call sees a large gap
		// and returns false, and a backward clock jump (timeD <= 0) counts as accepted.
		if (0 < timeD && timeD < 2000) {
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}

	/**
	 * 设置轮播的广告信息
	 *
	 */
	public static void setAdGallery(MyAdGallery<String> myAdGallery, Context context, List<Advert> adList, int[] pic, LinearLayout ll) {
		// Exactly one of adList and pic must be non-null; with both or neither set, nothing
		// starts. Ads with a null URL are skipped.
		if (adList != null && pic == null) {
			List<String> list = new ArrayList<>();
			for (int i = 0; i < adList.size(); i++) {
				if (adList.get(i).getAd_url() != null) {
					list.add(adList.get(i).getAd_url());
				}
			}
			myAdGallery.start(context, list, null, 3000, ll,
					R.drawable.dot_unsel, R.drawable.dot_sel);
		} else if (adList == null && pic != null) {
			myAdGallery.start(context, null, pic, 3000, ll,
					R.drawable.dot_unsel, R.drawable.dot_sel);
		}
	}

	/**
	 * 获取IMEI码
	 *
	 */
	public static String getImei() {
		TelephonyManager TelephonyMgr = (TelephonyManager) App.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String szImei = TelephonyMgr.getDeviceId();
		return szImei;
	}
}
