/*
 * Adds an indicators string, begin and end strings and a list of shop ids to the common request
 * fields, all only settable. begin and end stay plain text, so no date check happens here.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

import java.util.List;

public class ShopsIndicatorsGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String indicators;
    private String begin;
    private String end;
    private List<Long> shop_ids;

    public void setIndicators(String indicators) {
        this.indicators = indicators;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setShop_ids(List<Long> shop_ids) {
        this.shop_ids = shop_ids;
    }
}
