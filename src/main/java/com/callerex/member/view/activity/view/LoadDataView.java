/*
 * Base contract that every view interface in this package extends: progress dialog, error page,
 * clearing the load page and a Context. BaseActivity has methods with matching signatures for the
 * dialog and Context.
 */
package com.callerex.member.view.activity.view;

import android.content.Context;

public interface LoadDataView {

	/**
	 * 展示加载框
	 */

	void showProgressDialog(String message);

	void dismissProgressDialog();

	/**
	 * 展示错误页面
	 */

	void showErrorPage();

	/**
	 * 隐藏页面
	 */

	void clearLoadPage();

	/**
	 * 获取Context
	 */
	Context getContext();

}
