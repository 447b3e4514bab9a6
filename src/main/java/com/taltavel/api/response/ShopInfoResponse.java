/*
 * Carries one shop's details along with a product count, a promotion count and a lottery promotion
 * list. Each field is filled through a plain setter and read back through its matching getter,
 * with nothing computed or checked here.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class ShopInfoResponse extends ResponseBase {

    private static final long serialVersionUID = 1L;
    private DShop shopInfo;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int productCount;
    private int promotionCount;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through the getter.
     */
    private List<PlatformPromLottery> promlottery;//抽奖

    public DShop getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(DShop shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getPromotionCount() {
        return promotionCount;
    }

    public void setPromotionCount(int promotionCount) {
        this.promotionCount = promotionCount;
    }

    public List<PlatformPromLottery> getPromlottery() {
        return promlottery;
    }

    public void setPromlottery(List<PlatformPromLottery> promlottery) {
        this.promlottery = promlottery;
    }
}
