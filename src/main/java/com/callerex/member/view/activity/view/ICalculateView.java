/*
 * Extends LoadDataView: an implementer gets an IndianaCalculateAdapter for its list and a
 * DuobaoWinFormulaResponse through initData.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.DuobaoWinFormulaResponse;
import com.callerex.member.adapter.IndianaCalculateAdapter;

public interface ICalculateView extends LoadDataView{
	
	public void setAdapter(IndianaCalculateAdapter adapter);
	
	public void initData(DuobaoWinFormulaResponse bean);

}
