/*
 * Describes one part of a payment: the pay code, a coupon number and the amount credited, all
 * readable and writable. It is carried in the lists of Order and OrderCreateRequest.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class OrderPayDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String paycode;
    private String coupon_no;
    private Double credit;

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }
}
