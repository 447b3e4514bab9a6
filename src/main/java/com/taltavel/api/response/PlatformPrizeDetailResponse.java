/*
 * Carries a single PlatformPrize through ResponseBaseEntity and adds only a serial version.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.PlatformPrize;
import com.taltavel.api.base.ResponseBaseEntity;

public class PlatformPrizeDetailResponse extends ResponseBaseEntity<PlatformPrize>{

	private static final long serialVersionUID = 7183261818417823364L;

}
