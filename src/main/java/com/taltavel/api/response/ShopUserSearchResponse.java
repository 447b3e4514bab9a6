/*
 * Reply carrying a list of UserBean entries under users; getUsers returns the held list itself,
 * not a copy.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.UserBean;

import java.util.List;

public class ShopUserSearchResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }
}
