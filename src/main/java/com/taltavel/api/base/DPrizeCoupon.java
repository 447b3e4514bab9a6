/*
 * Holder of twelve fields in which only coupon_id, descript and price have setters; the rest are
 * read-only and stay null unless filled from outside. price and spend are boxed Doubles that may
 * be null.
 */
package com.taltavel.api.base;

public class DPrizeCoupon {
    private String coupon_id;
    private String coupon_type;
    private String descript;
    private String remark;
    private Double price;
    private Double spend;
    private String status;
    /**
     * begin_date and expire_date are plain Strings; nothing here parses them or checks that one
     * comes before the other.
     */
    private String begin_date;
    private String expire_date;
    /**
     * issue_shop is a Long while issue_shop_nick and issue_shop_addr are Strings; nothing here
     * keeps the three consistent with each other.
     */
    private Long issue_shop;
    private String issue_shop_nick;
    private String issue_shop_addr;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getRemark() {
        return remark;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getSpend() {
        return spend;
    }

    public String getStatus() {
        return status;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public Long getIssue_shop() {
        return issue_shop;
    }

    public String getIssue_shop_nick() {
        return issue_shop_nick;
    }

    public String getIssue_shop_addr() {
        return issue_shop_addr;
    }
}
