/*
 * Request object adding one mobile number string, set through setMobile, to what RequestBase
 * carries.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserInfoGetByMobileRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
