/*
 * Holds one shop's part of the cart. ShopCarAdapter shows sid and nick as the group row and goods
 * as its child rows.
 */
package com.callerex.member.bean;

import com.taltavel.api.base.DProduct;

import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class ShoppingCartBean {

    private Long sid;
    private String nick;
    /**
     * ShopCarAdapter removes products from this list in place and drops the whole bean once the
     * list is empty.
     */
    private List<DProduct> goods;

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public List<DProduct> getGoods() {
        return goods;
    }

    public void setGoods(List<DProduct> goods) {
        this.goods = goods;
    }
}
