/*
 * Holds one award entry: the awards text, a num count and the attached DPrize, all read-only.
 */
package com.taltavel.api.base;

public class PlatformPromAwards {
    private String awards;
    private Integer num;
    private DPrize prize;

    public String getAwards() {
        return awards;
    }

    public Integer getNum() {
        return num;
    }

    public DPrize getPrize() {
        return prize;
    }
}
