/*
 * Adds a single code string to the common request fields; it can be set but not read here.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DefaultGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
