/*
 * Extends LoadDataView for DPrizeCoupon lists: a CodeFragAdapter, lists via refresh and via more
 * with a boolean, plus setLoadEnable and setNodataPage, neither of which takes arguments.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.adapter.CodeFragAdapter;

import java.util.List;

/**
 * 优惠券接口
 */
public interface ICodeVIew extends LoadDataView{
	public void setListAdapter(CodeFragAdapter cardAdapter);
	public void setLoadEnable();
	public void more(List<DPrizeCoupon> list, boolean b);
	public void refresh(List<DPrizeCoupon> list);
	public void setNodataPage();
}
