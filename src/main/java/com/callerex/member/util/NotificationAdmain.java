/*
 * Posts one notification that opens a given Intent, identified by the id passed in the
 * constructor. openLights must be called before normal_notification for the sound, vibration and
 * light defaults to apply. Posting goes through NotificationUtil's static manager.
 */
package com.callerex.member.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 一条可点击跳转的通知；通知管理器取自NotificationUtil
 */
public class NotificationAdmain {

    private Context mContext;
    private int notificationId;
    /**
     * 0 until openLights runs, meaning no default sound, vibration or lights.
     */
    private int defaults;

    public NotificationAdmain(Context context, int notificationId) {
        this.mContext = context;
        this.notificationId = notificationId;
    }

    /**
     * 通知时带声音、震动和指示灯
     */
    public void openLights(Context context) {
        defaults = NotificationCompat.DEFAULT_ALL;
    }

    /**
     * 发送通知，点击后打开intent
     */
    public void normal_notification(Intent intent, int smallIcon, String ticker, String title, String content) {
        // Using notificationId as the request code keeps pending intents of different ids apart;
        // FLAG_UPDATE_CURRENT swaps in the new intent's extras for the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(smallIcon).setTicker(ticker).setContentTitle(title).setContentText(content)
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setDefaults(defaults);
        // Called first, because the next line reads NotificationUtil's static
        // mNotificationManager.
        NotificationUtil.getInstance(mContext);
        // Posting again with the same id replaces this instance's earlier notification instead of
        // adding one.
        NotificationUtil.mNotificationManager.notify(notificationId, builder.build());
    }
}
