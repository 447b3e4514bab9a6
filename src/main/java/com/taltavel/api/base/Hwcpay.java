/*
 * Data holder for three account amounts, each a Double with a plain getter and setter. No total is
 * derived here, and an unset amount reads as null rather than 0.
 */
package com.taltavel.api.base;

public class Hwcpay {
    private Double available_balance;
    private Double rebate;
    private Double ad_balance;

    public Double getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(Double available_balance) {
        this.available_balance = available_balance;
    }

    public Double getRebate() {
        return rebate;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    public Double getAd_balance() {
        return ad_balance;
    }

    public void setAd_balance(Double ad_balance) {
        this.ad_balance = ad_balance;
    }

}
