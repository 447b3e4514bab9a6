/*
 * Returns a list of Discovery items along with total. total is a primitive int, so it reads 0
 * rather than null when never set.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Discovery;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class DiscoveryGetResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	
	private List<Discovery> discoverys;	
	/**
	 * 总页数
	 */
	private int total;
	public List<Discovery> getDiscoverys() {
		return discoverys;
	}
	public void setDiscoverys(List<Discovery> discoverys) {
		this.discoverys = discoverys;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
	
}
