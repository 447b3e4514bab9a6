/*
 * Holds one indicator point: a date string and an amount that may be null.
 */
package com.taltavel.api.base;

public class IndicatorsBean {
    private String date;
    private Double amount;

    public String getDate() {
        return date;
    }

    public Double getAmount() {
        return amount;
    }
}
