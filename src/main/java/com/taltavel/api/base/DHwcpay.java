/*
 * Three read-only Double balances with getters only; each is null unless filled from outside, so a
 * caller must check before unboxing.
 */
package com.taltavel.api.base;

public class DHwcpay {
    private Double balance;
    private Double ad_balance;
    private Double available_balance;

    public Double getBalance() {
        return balance;
    }

    public Double getAd_balance() {
        return ad_balance;
    }

    public Double getAvailable_balance() {
        return available_balance;
    }
}
