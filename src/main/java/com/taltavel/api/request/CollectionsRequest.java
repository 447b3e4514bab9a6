/*
 * Adds a content_id and a cat string to the common request fields, both only settable.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class CollectionsRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long content_id;
    private String cat;

    public void setContent_id(Long content_id) {
        this.content_id = content_id;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
