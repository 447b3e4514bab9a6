/*
 * Holds one product property as a read-only, Serializable name-value string pair.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class ProductProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
