/*
 * Extends LoadDataView: an implementer receives a BustlingProductListAdapter to display and a
 * signal that refreshing has ended.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.BustlingProductListAdapter;

/**
 * 快讯接口
 */
public interface IBustlingFragView extends LoadDataView{
	public void setPostProdct(BustlingProductListAdapter bustlingProductListAdapter);
	
	public void refreshEnd();
}
