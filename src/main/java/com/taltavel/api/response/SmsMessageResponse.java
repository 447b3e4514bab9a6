/*
 * Reply pairing a code string with a mobile string, both exposed only through getters.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class SmsMessageResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private String code;
    private String mobile;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }
}
