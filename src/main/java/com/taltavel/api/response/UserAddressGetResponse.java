/*
 * Reply carrying the user's addresses as a list of Address under list; the getter returns that
 * list itself.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class UserAddressGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<Address> list;

    public List<Address> getList() {
        return list;
    }
}
