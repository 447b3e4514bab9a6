/*
 * Request object adding an address id and an isdefault string to RequestBase, each filled by its
 * own setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserAddressGetRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String isdefault;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
