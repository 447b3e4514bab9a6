/*
 * Adds a product id pid to the common request fields, set through its only setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ProductSuiteGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long pid;

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
