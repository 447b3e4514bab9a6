/*
 * Contract for a page that receives a DuobaoWinBroadcastResponse through getlist.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.DuobaoWinBroadcastResponse;

public interface IndianaMainView extends LoadDataView {

	void getlist(DuobaoWinBroadcastResponse response);
}
