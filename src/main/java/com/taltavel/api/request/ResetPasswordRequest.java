/*
 * Adds a mobile number and the new password newpwd to the common request fields; both are only
 * settable.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ResetPasswordRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String newpwd;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
