/*
 * Connects the SMS SDK's verification events to a Callback. initSMS initialises the SDK and
 * registers an EventHandler that copies each event, result and data into a Message for the
 * handler. The handler runs on the Looper of the thread that created the instance. It shows a
 * toast and calls goToRegist after a successful code submission (event 3), or getCheckCode after a
 * successful code request (event 2). The context is kept in a static field shared by all
 * instances.
 */
package com.callerex.member.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

@SuppressLint("HandlerLeak")
public class SMSUtil {
	private static Context context;
	
	public SMSUtil(Context context) {
		SMSUtil.context = context;
	}
	
	public void initSMS() {
		// 初始化SDK
		SMSSDK.initSDK(context, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		EventHandler eh=new EventHandler(){
		    @Override
		    public void afterEvent(int event, int result, Object data) {
		    	Message msg = new Message();
		    	msg.arg1 = event;
		    	msg.arg2 = result;
		    	msg.obj  = data;
		    	handler.sendMessage(msg);
		    }
		 };
		 SMSSDK.registerEventHandler(eh);
	}
	
	private Callback callback;
	
	public void registerCallback(Callback callback) {
		this.callback = callback;
	}
	
	public interface Callback {
		void getCheckCode();
		void goToRegist();
	}
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// -1: 操作完成
			if (result == -1) {
				
				// 3: 提交验证码
				if (event == 3) {
					Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT)
							.show();
					callback.goToRegist();
				}
				// 2: 获取验证码
				else if (event == 2) {
					Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
					 callback.getCheckCode();
				}
			} else {
				((Throwable) data).printStackTrace();
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
