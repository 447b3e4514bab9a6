/*
 * Holds one product image URL, readable only through its getter.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class DuobaoProductImg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }
}
