/*
 * Request carrying the id of a shop to follow, stored as a nullable Long on top of RequestBase.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class AttentionShopReuqest extends RequestBase {

	private Long attention_shop_id;

	public Long getAttention_shop_id() {
		return attention_shop_id;
	}

	public void setAttention_shop_id(Long attention_shop_id) {
		this.attention_shop_id = attention_shop_id;
	}
	
}
