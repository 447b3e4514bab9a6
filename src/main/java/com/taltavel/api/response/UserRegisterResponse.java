/*
 * Reply to registration that declares no fields beyond ResponseBase's.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class UserRegisterResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

}
