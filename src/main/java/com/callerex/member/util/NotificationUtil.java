/*
 * Lazy singleton around one NotificationCompat.Builder and the system NotificationManager. The
 * first getInstance call stores its context and runs init to build a template. Each
 * showSimpleNotify overwrites the title, text and ticker and posts under the fixed id 100, so a
 * new notification replaces the previous one.
 */
package com.callerex.member.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.callerex.member.R;

/**
 * 状态栏通知信息
 */
public class NotificationUtil {
	private static NotificationUtil notificationUtil = null;

	private static Context mContext;

	public static NotificationManager mNotificationManager;

	private static NotificationCompat.Builder mBuilder;

	private int notifyId = 100;

	public synchronized static NotificationUtil getInstance(Context context) {
		if (notificationUtil == null) {
			notificationUtil = new NotificationUtil();
			// Only the first caller's context is kept; contexts passed later are ignored.
			mContext = context;
			init();
		}
		return notificationUtil;
	}

	/**
	 * Reads mContext, so it only works after getInstance has assigned it.
	 */
	public static void init() {
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(mContext);
		// The template texts are overwritten by showSimpleNotify. The content intent wraps an
		// empty Intent with request code 1 and flags 16.
		mBuilder.setContentTitle("ddd").setContentText("ddd")
				.setContentIntent(getDefalutIntent(16,mContext))
				.setTicker("ddd").setWhen(System.currentTimeMillis())
				.setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true)
				.setOngoing(false).setDefaults(NotificationCompat.DEFAULT_ALL)
				.setSmallIcon(R.drawable.ic_launcher);

	}

	/**
	 * 显示简单通知
	 * 
	 * @param title
	 * @param content
	 * @param ticker
	 */
	public  void showSimpleNotify(String title, String content,
			String ticker) {
		mBuilder.setContentTitle(title).setContentText(content).setTicker(ticker);
		mNotificationManager.notify(notifyId,mBuilder.build());
	}

	public static PendingIntent getDefalutIntent(int flags,Context context) {
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				new Intent(), flags);
		return pendingIntent;
	}
}
