/*
 * Polls whether any running task has a top activity in a package starting with
 * "com.callerex.member". A TimerTask posts a message every 5 seconds after a 15-second delay, and
 * the Handler runs the check. When no such task is found and that package is installed, it
 * broadcasts the RESOFTWARE_RECEIVER action with start_code 1. onCreate starts the Timer and
 * onDestroy cancels the same instance.
 */
package com.callerex.member.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.callerex.member.util.LogsUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CheckService extends Service{

	/**
	 * Final so onDestroy cancels exactly the Timer that onCreate scheduled; a cancelled Timer
	 * can't be rescheduled, and each new service instance creates its own.
	 */
	private final Timer timerMail = new Timer();
	private TimerTask taskMail;
	private static final String TAG = "CheckService";
	private static final String ProcessName = "com.callerex.member";
	
	@Override
	public IBinder onBind(Intent arg0) {
		
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@SuppressLint("HandlerLeak")
	Handler handlerMail = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			try{
				boolean is=isBackgroundRunning();
				// A matching task means nothing is sent; the broadcast goes out only when none is
				// found.
				if(is){
				}else{
					if(checkPackage()){
						// Sent again on every tick for as long as no matching task is found, so
						// receivers may get it every 5 seconds.
						Intent myIntent = new Intent("com.callerex.member.RESOFTWARE_RECEIVER");
						myIntent.putExtra("start_code", 1);
						myIntent.setAction("com.callerex.member.RESOFTWARE_RECEIVER");
						sendBroadcast(myIntent);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
	};
	ActivityManager activityManager=null;
	PackageManager packageManager = null;
	PackageInfo pi = null;
	@Override
	public void onCreate() {
		
		LogsUtil.i(TAG, "检测服务启动---->>>> ");
		
		taskMail = new TimerTask(){
			
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handlerMail.sendMessage(message);
			}
		};
		// The first run comes after 15000 ms, then repeats with 5000 ms between runs; schedule
		// measures each delay from the previous execution rather than a fixed rate.
		timerMail.schedule(taskMail, 15000, 5000);
		super.onCreate();
	}
	/**
	 * Asks PackageManager for the package named by ProcessName: true when it is found, false when
	 * NameNotFoundException is thrown.
	 */
	public boolean checkPackage(){
		boolean flag = false;
		packageManager = getPackageManager();  
		try {  
			pi = packageManager.getPackageInfo(ProcessName, 0);
			if(pi!=null){
				flag = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			flag = false;
			LogsUtil.e(TAG,"出现异常"  ,e);  
		}  
		return flag;
	}
	/**
	 * 检测程序是否在前台运行
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private boolean isBackgroundRunning() {
		// Returns true when any of up to 100 running tasks has a top activity whose package name
		// starts with ProcessName, so "com.callerex.member.x" also matches; which task is in front
		// is not checked.
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager != null) {
			List<ActivityManager.RunningTaskInfo> processList = activityManager
					.getRunningTasks(100);
			for (ActivityManager.RunningTaskInfo process : processList) {
				if (process.topActivity.getPackageName()
						.startsWith(ProcessName)) {
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public void onDestroy() {
		try {
			if (taskMail != null) {
				// Cancelling both stops new messages from being posted; a message already in the
				// Handler queue may still be handled.
				taskMail.cancel();
			}
			if (timerMail != null) {
				timerMail.cancel();
			}
		} catch (Exception e) {
			LogsUtil.e(TAG,"出现异常"  ,e);  
		}
		super.onDestroy();
	}

	/**
	 * 获取顶层activity的package信息以及当前activity的信息
	 */
	private void getTopActivity(){
		// Takes the first running task's top activity and logs its package and class. It then
		// loads that class through a package context, creates it with its no-arg constructor and
		// calls its public print(String) with "Hello"; each reflection failure is caught and
		// printed.
		ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if(runningTaskInfos != null){
			ComponentName cn = runningTaskInfos.get(0).topActivity;
			LogsUtil.d(TAG, "pkg:" + cn.getPackageName());
			LogsUtil.d(TAG, "cls:" + cn.getClassName());
			try {
				Context c = createPackageContext(cn.getPackageName(), android.content.Context.CONTEXT_INCLUDE_CODE | android.content.Context.CONTEXT_IGNORE_SECURITY);
				Class<?> clazz = c.getClassLoader().loadClass(cn.getClassName());
				Object o = clazz.newInstance();
				Method method = clazz.getMethod("print", String.class);
				method.invoke(o, "Hello");
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Fragment.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			}
		}

	}
}
