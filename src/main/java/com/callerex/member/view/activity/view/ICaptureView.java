/*
 * Extends LoadDataView with a single no-argument success callback.
 */
package com.callerex.member.view.activity.view;

/**
 * 扫描解析接口
 */
public interface ICaptureView extends LoadDataView{
	public void Success();
}
