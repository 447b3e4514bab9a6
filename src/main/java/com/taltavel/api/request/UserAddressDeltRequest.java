/*
 * Request object adding a single Long address id, set through setId, to what RequestBase carries.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserAddressDeltRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
