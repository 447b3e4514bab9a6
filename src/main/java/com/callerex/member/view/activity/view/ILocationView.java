/*
 * Extends LoadDataView: an implementer gets a LocationListAdapter, a no-argument submit-success
 * call, and a ResponseBase through validateLocation.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ResponseBase;
import com.callerex.member.adapter.LocationListAdapter;

/**
 * 地址列表信息接口
 */
public interface ILocationView extends LoadDataView{
	public void setLocation(LocationListAdapter adaoter);
	public void submitSuccee();

    public void validateLocation(ResponseBase message);
}
