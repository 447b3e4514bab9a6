/*
 * Extends LoadDataView with one call taking a HorizontalListViewAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.HorizontalListViewAdapter;

public interface IMainPromotionView extends LoadDataView{

	void setGridAdapter(HorizontalListViewAdapter dapter);

}
