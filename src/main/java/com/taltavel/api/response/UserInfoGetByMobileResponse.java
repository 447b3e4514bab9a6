/*
 * Reply giving a boxed user_id and a name; both stay null when the object was never filled.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class UserInfoGetByMobileResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Long user_id;
    private String name;

    public Long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }
}
