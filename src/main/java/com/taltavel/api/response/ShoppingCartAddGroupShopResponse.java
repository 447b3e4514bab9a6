/*
 * Holds the carts that were added along with a separate count, each set and read through plain
 * accessors.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShoppingCart1;

import java.util.List;

public class ShoppingCartAddGroupShopResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<ShoppingCart1> carts;//成功放入购物车

    /**
     * Boxed Integer, so it is null unless set, and nothing here ties it to the size of the cart
     * list.
     */
    private Integer num;

    public List<ShoppingCart1> getCarts() {
        return carts;
    }

    public void setCarts(List<ShoppingCart1> carts) {
        this.carts = carts;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

}
