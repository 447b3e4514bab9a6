/*
 * Lists the shops a user has saved as DShop entities, with a separate totalRows count. Both fields
 * are object types and read as null until set.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

/**
 * 
收藏我的店（收藏我的店列表）
 */
public class CollectionShopResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	private List<DShop> entities;
	private Long totalRows;
	public List<DShop> getEntities() {
		return entities;
	}
	public void setEntities(List<DShop> entities) {
		this.entities = entities;
	}
	public Long getTotalRows() {
		return totalRows;
	}
	public void setTotalRows(Long totalRows) {
		this.totalRows = totalRows;
	}
	
}
