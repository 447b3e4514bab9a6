/*
 * A RequestBase subclass whose key is always null.
 */
package com.taltavel.api.base;

public class CommonRequest extends RequestBase {

    @Override
    public String getKey() {

        return null;

    }
}
