/*
 * Adds a list of Cart entries to the common request fields, keeping the caller's list reference as
 * is.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.Cart;
import com.taltavel.api.base.RequestBase;

import java.util.List;

public class ClearShoppingCartRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private List<Cart> carts;

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }
}
