/*
 * Extends LoadDataView: setAll and setToday each take a string, and setList takes a
 * SalesVolumeAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.SalesVolumeAdapter;

/**
 * 销量接口
 */
public interface ISalesVolumeView extends LoadDataView{

	void setAll(String statis);

	void setToday(String dailyStatis);

    public void setList(SalesVolumeAdapter mAdapter);
}
