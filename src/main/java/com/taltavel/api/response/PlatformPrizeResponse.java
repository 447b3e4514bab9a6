/*
 * Lists PlatformPrize entries through ResponseBaseList and adds only a serial version.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.PlatformPrize;

public class PlatformPrizeResponse extends ResponseBaseList<PlatformPrize>{

	private static final long serialVersionUID = -3405870824348111432L;

}
