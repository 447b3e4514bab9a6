/*
 * Adds one Address object to the common request fields. It is stored by reference, not copied.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.RequestBase;

public class UserAddressCreateRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Address address;

    public void setAddress(Address address) {
        this.address = address;
    }
}
