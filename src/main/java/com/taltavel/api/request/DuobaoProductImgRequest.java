/*
 * Adds a product id pid and a cat string to the common request fields, both only settable.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DuobaoProductImgRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long pid;
    private String cat;

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
