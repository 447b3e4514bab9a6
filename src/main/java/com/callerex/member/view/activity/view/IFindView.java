/*
 * Extends LoadDataView with Discovery list callbacks: refresh takes a list, and more takes a list
 * plus a boolean.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Discovery;

import java.util.List;

/**
 * 晒单接口
 */
public interface IFindView extends LoadDataView{
	public void more(List<Discovery> list, boolean b);
	public void refresh(List<Discovery> list);
}
