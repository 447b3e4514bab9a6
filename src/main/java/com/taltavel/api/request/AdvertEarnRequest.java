/*
 * Wraps one AdvertEarn inside a RequestBase and adds only the earn field, with its getter and
 * setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.AdvertEarn;
import com.taltavel.api.base.RequestBase;

public class AdvertEarnRequest extends RequestBase {

	private static final long serialVersionUID = 6149750430930840376L;
	private AdvertEarn earn;

	public AdvertEarn getEarn() {
		return earn;
	}

	public void setEarn(AdvertEarn earn) {
		this.earn = earn;
	}
}
