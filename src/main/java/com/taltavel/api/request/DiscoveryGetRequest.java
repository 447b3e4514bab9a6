/*
 * Adds a cat string to the common request fields, set through its only setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DiscoveryGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String cat;

    public void setCat(String cat) {
        this.cat = cat;
    }
}
