/*
 * Extends LoadDataView: a Double total, a no-argument setPointBt, and a PlayIntegralAdapter for a
 * grid.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.PlayIntegralAdapter;

public interface IPlayIntegralView extends LoadDataView{
	
	public void setPointText(Double totals);

	public void setPointBt();

    void setGridAdapter(PlayIntegralAdapter gridAdapter);

}
