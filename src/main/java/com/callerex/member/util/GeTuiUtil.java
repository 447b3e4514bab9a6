/*
 * Wraps the push SDK's PushManager singleton to bind or unbind an alias, set tags and read the
 * client id. The alias calls share the static Constant.bindAlias flag, so a successful bind is not
 * repeated until unbindAlias clears it.
 */
package com.callerex.member.util;

import android.content.Context;

import com.callerex.member.common.Constant;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

/**
 * 个推的工具
 * 
 * 
 */
public class GeTuiUtil {

	/**
	 * 绑定个推别名
	 * 
	 * @param context
	 * @param uid
	 * @return
	 */

	public static boolean bindAlias(Context context, String uid) {
		boolean result = false;
		// Once a bind has succeeded, the SDK is not called and false is returned, not the earlier
		// true.
		if (!Constant.bindAlias) {
			result = PushManager.getInstance().bindAlias(context, uid);
			Constant.bindAlias = result;
		}
		return result;

	}

	public static boolean unbindAlias(Context context, String uid) {
		Constant.bindAlias = false;
		return PushManager.getInstance().unBindAlias(context, uid, true);
	}

	public static void addTag(Context context, String ag) {
		// For example, "vip,new" yields two Tag objects named "vip" and "new".
		String[] tagArra = ag.split(",");
		final Tag tags[] = new Tag[tagArra.length];
		for (int j = 0; j < tagArra.length; j++) {
			Tag t = new Tag();
			t.setName(tagArra[j]);
			tags[j] = t;
		}
		PushManager.getInstance().setTag(context, tags);
	}

	public static String getCID(Context context) {

		return PushManager.getInstance().getClientid(context);
	}

}
