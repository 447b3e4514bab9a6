/*
 * Returns a list of DShop entries with a total count that reads 0 when unset, and is marked
 * Serializable with its own serial version.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class ShopAndShopProductInfoResponse extends ResponseBase implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<DShop> shops;
	private int total;
	public List<DShop> getShops() {
		return shops;
	}
	public void setShops(List<DShop> shops) {
		this.shops = shops;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
}
