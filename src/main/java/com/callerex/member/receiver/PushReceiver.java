/*
 * Handles broadcasts from the push SDK, told apart by the integer under "action". A payload
 * broadcast is parsed from JSON into a GetTuiMessage and published in Constant.gm. It may then be
 * saved to the "hwc_member" database, may close an open order screen, and is finally passed to
 * NoticeTransit. A client-id broadcast binds an alias built from the member's mobile. Member and
 * OrderDetailsActivity.activity are read as shared static state.
 */
package com.callerex.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.GeTuiUtil;
import com.callerex.member.util.NoticeTransit;
import com.callerex.member.util.NotificationUtil;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 在这里接收所有的通知,使用个推的SDK接收消息
 *
 */
public class PushReceiver extends BroadcastReceiver {
	private DbUtils mda;
	private Gson gson;
	public static StringBuilder payloadData = new StringBuilder();
	private boolean isAppRunning;

	public PushReceiver() {
		gson = new Gson();
	}

	/**
	 * 接受个推传递的消息，必须要重写
	 */
	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Called on every broadcast before dispatch, including ignored ones; its return value is
		// discarded.
		NotificationUtil.getInstance(ctx);
		Bundle bundle = intent.getExtras();
		try {
			// Payload and client-id broadcasts are told apart by the integer under "action"; other
			// values are ignored. Any exception in this method, including from missing extras, is
			// caught and logged by the outer catch.
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传（payload）数据
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					// Bytes are decoded with the platform default charset.
					String data = new String(payload);
					/**
					 * 接收解析json
					 */
					GetTuiMessage getTuiMessage = gson.fromJson(data,
							GetTuiMessage.class);
					if (getTuiMessage != null) {
						// Published before the save and close handling, so code reading
						// Constant.gm sees every parsed message, including those with issave
						// false.
						Constant.gm = getTuiMessage;
						if (getTuiMessage.isIssave()) {// 是否需要保持在数据库
							
							mda = DbUtils.create(ctx, "hwc_member");

							// The saved row is tagged with the mobile of whoever is the current
							// member when the message arrives.
							getTuiMessage.setMobile(Member.getInstance()
									.getMobile());
							try {

								mda.save(getTuiMessage);
							} catch (DbException e) {
								e.printStackTrace();
							}
						}

						// Only a String "close" under "action" triggers this; the "id" value goes
						// to the order screen held in the static field, and nothing happens when
						// that field is null. A non-String "action" throws ClassCastException,
						// which the outer catch logs.
						if (getTuiMessage.getParamet().get("action") != null&&
								((String) getTuiMessage.getParamet().get("action"))
								.equals("close")) {
							if (OrderDetailsActivity.activity != null) {
								OrderDetailsActivity.activity
										.test((String) getTuiMessage.getParamet().get(
												"id"));
							}

						}
						
					}

					// Runs whenever payload bytes were present, after the save and close steps.
					NoticeTransit noticeTransit = new NoticeTransit(ctx,
							getTuiMessage);// 通知分发器
					noticeTransit.doNotice();
				}
				break;
			case 10002:
				// 获取ClientID(CID)
				if (!bundle.getString("clientid").equals("")
						&& Member.getInstance().getUser_id() != null
						&& !Member.getInstance().getMobile().equals("0"))
					// 绑定ID为 alias_手机号码的格式
					GeTuiUtil.bindAlias(ctx, "alias_"
							+ Member.getInstance().getMobile());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
