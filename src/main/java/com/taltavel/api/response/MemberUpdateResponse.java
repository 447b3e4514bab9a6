/*
 * Returns member information after an update by reusing UserLoginResponse as its payload.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class MemberUpdateResponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	private UserLoginResponse userInfo;
	

	public UserLoginResponse getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserLoginResponse userInfo) {
		this.userInfo = userInfo;
	}

}
