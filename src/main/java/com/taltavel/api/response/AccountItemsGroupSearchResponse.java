/*
 * Returns account item search results grouped as a list of AccountItemsSearchResponse entries,
 * together with one balance value.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class AccountItemsGroupSearchResponse extends ResponseBase {
	private static final long serialVersionUID = -25371507074550211L;
	private List<AccountItemsSearchResponse> items;
	/**
	 * Public, unlike items, so callers can read it directly as well as through getBalance.
	 */
	public Double balance;
	
	
	public Double getBalance() {
		return balance;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	public List<AccountItemsSearchResponse> getItems() {
		return items;
	}
	public void setItems(List<AccountItemsSearchResponse> items) {
		this.items = items;
	}
	
}
