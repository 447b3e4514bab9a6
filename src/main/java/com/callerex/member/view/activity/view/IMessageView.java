/*
 * Extends LoadDataView with one call that hands over a MessageAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.MessageAdapter;

public interface IMessageView extends LoadDataView{
	public void setListAdapter(MessageAdapter listAdapter);
}
