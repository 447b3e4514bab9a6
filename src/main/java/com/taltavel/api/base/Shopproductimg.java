/*
 * Holds one image as a cat category string and a url; Discovery keeps a list of these.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class Shopproductimg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cat;
    private String url;

    public String getCat() {
        return cat;
    }

    public String getUrl() {
        return url;
    }
}
