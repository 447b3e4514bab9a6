/*
 * Adds a list of shop ids to the common request fields and stores the caller's list itself, so
 * later changes to that list show up here.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

import java.util.List;

public class AttentionShopCancelReuqest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private List<Long> shop_ids;

    public void setShop_ids(List<Long> shop_ids) {
        this.shop_ids = shop_ids;
    }
}
