/*
 * Adds a num count and a status string to the common request fields, both only settable.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ShopInfoRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Integer num;
    private String status;

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
