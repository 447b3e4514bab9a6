/*
 * Groups cart entries under one shop: its id sid, its shop_name and the list of Cart items, all
 * read-only.
 */
package com.taltavel.api.base;

import java.util.List;

public class ShoppingCart1 {
    private Long sid;
    private String shop_name;
    private List<Cart> carts;

    public Long getSid() {
        return sid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<Cart> getCarts() {
        return carts;
    }
}
