/*
 * Wraps one Cart for saving. The field is public, so code can reach it without the setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.Cart;
import com.taltavel.api.base.RequestBase;

/**
 * 购物车保存请求
 */
public class CartRequest extends RequestBase {

	public Cart carts;

	public Cart getCarts() {
		return carts;
	}

	public void setCarts(Cart carts) {
		this.carts = carts;
	}

	
}
