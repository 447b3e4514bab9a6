/*
 * Sends a shopping-cart request as a list of ShopPids entries; the setter stores the list
 * reference given, and the field is null until set.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ShopPids;

import java.util.List;

public class ShopCarRequest extends RequestBase{
	private List<ShopPids> pids;
	
	
	public List<ShopPids> getPids() {
		return pids;
	}

	public void setPids(List<ShopPids> pids) {
		this.pids = pids;
	}
}
