/*
 * Pairs a category id cid with a name, both read-write, matching ProductItem field for field.
 */
package com.taltavel.api.base;

public class ShopItem {
    private Long cid;
    private String name;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
