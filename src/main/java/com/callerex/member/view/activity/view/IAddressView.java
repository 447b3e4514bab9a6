/*
 * Extends LoadDataView: an implementer gets an AddressListAdapter to show, or a notice of having
 * no address.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.AddressListAdapter;

/**
 * 地址接口
 */
public interface IAddressView extends LoadDataView{
	
	public void setList(AddressListAdapter adaoter);
	public void hasNoAddress();
}
