package com.taltavel.api.response;

import com.taltavel.api.base.DHwcpayDetail;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

/**
 * One group of account detail rows with its balance; used as an item of
 * AccountItemsGroupSearchResponse.
 */
public class AccountItemsSearchResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	/**
	 * 每页显示数
	 */
	protected Long pageSize;

	/**
	 * Paging fields are protected with no accessors here, so only subclasses and same-package code
	 * read or set them.
	 */
	protected Long startRow;

	
	protected Long totalRows;

	/**
	 * 总页数
	 */
	protected Long totalPages;

	private Double balance;
	private String group;
	
	protected Long currentPage;
	
	private List<DHwcpayDetail> entities;
	
	
	
	/**
	 * @return the balance
	 */
	public Double getBalance() {
		return balance;
	}
	/**
	 * @param balance the balance to set
	 */
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	/**
	 * @return the group
	 */
	public String getGroup() {
		return group;
	}
	/**
	 * @param group the group to set
	 */
	public void setGroup(String group) {
		this.group = group;
	}
	/**
	 * @return the entities
	 */
	public List<DHwcpayDetail> getEntities() {
		return entities;
	}
	/**
	 * @param entities the entities to set
	 */
	public void setEntities(List<DHwcpayDetail> entities) {
		this.entities = entities;
	}
	
	
	
	
}
