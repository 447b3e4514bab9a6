package com.callerex.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callerex.member.view.activity.SatrtActivity;

/**
 * Receives CheckService's com.callerex.member.RESOFTWARE_RECEIVER: with start_code 1 no task of the
 * app is left, so the app is started again from its launcher screen in a new task.
 */
public class ResoftwareReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra("start_code", 0) == 1) {
			Intent start = new Intent(context, SatrtActivity.class);
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(start);
		}
	}
}
