/*
 * Describes one SMS notification to send: the target mobile number, a notification type and the
 * message text. Each is a plain string with no format checks here.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class SmsMessageRequest extends RequestBase {

	/**
	 * A fixed serial version keeps serialized forms compatible as long as the fields keep their
	 * shape.
	 */
	private static final long serialVersionUID = 974627511529611298L;

	/**
	 * 目标用户手机号码
	 */
	private String				mobile;				// 目标用户手机号码

	/**
	 * 通知类别
	 */
	private String				notify_type;			// 通知类别

	/**
	 * 消息通知内容 text
	 */
	private String				context;				// 消息通知内容

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNotify_type() {
		return notify_type;
	}

	public void setNotify_type(String notify_type) {
		this.notify_type = notify_type;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

}
