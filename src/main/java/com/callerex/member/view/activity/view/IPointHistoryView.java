/*
 * Extends LoadDataView with one call that hands over a PointHistoryAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.PointHistoryAdapter;

public interface IPointHistoryView extends LoadDataView{

	void setList(PointHistoryAdapter adapter);
}
