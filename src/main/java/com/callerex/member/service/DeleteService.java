/*
 * An IntentService that only logs when an intent is handled and when it is destroyed, which
 * happens once its queued intents are done.
 */
package com.callerex.member.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class DeleteService extends IntentService {

    public DeleteService() {
		super("");
	}

	@Override
    protected void onHandleIntent(Intent intent) {
        Log.i("LOG", "===========deleteService");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("LOG", "===========onDestroy");
    }
}
