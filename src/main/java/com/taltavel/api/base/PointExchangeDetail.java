/*
 * Data holder for one point-exchange entry. It can reference a shop prize, a platform prize or
 * both, along with the remaining count and the points used. Nothing here enforces which prize is
 * set.
 */
package com.taltavel.api.base;

public class PointExchangeDetail {
    private Long did;//用户参团id（列表页activity的id）
    private DPrize shopPrize;//店铺奖品
    private PlatformPrize platformPrize;// 平台奖品
    /**
     * Integer, so an unknown remaining count is null rather than 0.
     */
    private Integer num;// 剩余奖品数量
    private Double use_point;// 兑换所使用点数

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    public DPrize getShopPrize() {
        return shopPrize;
    }

    public void setShopPrize(DPrize shopPrize) {
        this.shopPrize = shopPrize;
    }

    public PlatformPrize getPlatformPrize() {
        return platformPrize;
    }

    public void setPlatformPrize(PlatformPrize platformPrize) {
        this.platformPrize = platformPrize;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Double getUse_point() {
        return use_point;
    }

    public void setUse_point(Double use_point) {
        this.use_point = use_point;
    }
}
