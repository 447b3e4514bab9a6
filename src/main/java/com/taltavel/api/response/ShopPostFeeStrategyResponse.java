/*
 * Pairs a shop delivery-fee strategy with a Long identifier. Each field is set and read on its
 * own, and either may stay null.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopDeliveryStrategy;

/**
 * 获得店铺运费模板
 *
 */
public class ShopPostFeeStrategyResponse extends ResponseBase {

    private static final long serialVersionUID = -5398088414606375215L;

    private ShopDeliveryStrategy strategy;

    private Long sid;

    public ShopDeliveryStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ShopDeliveryStrategy strategy) {
        this.strategy = strategy;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }
}
