/*
 * Reply holding a single Address, the one-item counterpart of UserAddressGetResponse's address
 * list.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.ResponseBase;

public class UserAddressGetOneResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Address address;

    public Address getAddress() {
        return address;
    }
}
