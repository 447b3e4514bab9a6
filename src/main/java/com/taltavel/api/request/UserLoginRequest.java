/*
 * Login request adding account, password and channel strings to RequestBase; nothing here
 * validates or encodes them, so each reference is held exactly as passed.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserLoginRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String accnt;
    private String pwd;
    private String channel;

    public void setAccnt(String accnt) {
        this.accnt = accnt;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
