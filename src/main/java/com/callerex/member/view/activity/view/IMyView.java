/*
 * Extends LoadDataView: its calls pass a Double total, a list of strings, a string-to-string map,
 * or nothing in the case of setPointBt.
 */
package com.callerex.member.view.activity.view;

import java.util.List;
import java.util.Map;

public interface IMyView extends LoadDataView{

	
	public void setPointBt();


	public void setAutoTest(List<String> data);

	public void setPointText(Double totals);

	public void initData(Map<String, String> data);
}
