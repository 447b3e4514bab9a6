/*
 * Pairs one DuobaoOrder with a nested DuobaoProductDetailResponse, so the product's own order,
 * win, join and delivery fields travel inside this response too.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.ResponseBase;

public class DuobaoOrderDetailResponse extends ResponseBase{
	
	private DuobaoOrder order;
	
	private DuobaoProductDetailResponse product;
	
	public DuobaoOrder getOrder() {
		return order;
	}
	public void setOrder(DuobaoOrder order) {
		this.order = order;
	}
	public DuobaoProductDetailResponse getProduct() {
		return product;
	}
	public void setProduct(DuobaoProductDetailResponse product) {
		this.product = product;
	}
	
	
	
}
