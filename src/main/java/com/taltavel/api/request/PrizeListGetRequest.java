/*
 * Adds a status string to the common request fields, set through its only setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class PrizeListGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
