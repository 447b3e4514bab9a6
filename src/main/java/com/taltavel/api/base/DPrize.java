/*
 * Read-only code, descript and price with getters only; price is a boxed Double and may be null.
 */
package com.taltavel.api.base;

public class DPrize {
    private String code;
    private String descript;
    private Double price;

    public String getCode() {
        return code;
    }

    public String getDescript() {
        return descript;
    }

    public Double getPrice() {
        return price;
    }
}
