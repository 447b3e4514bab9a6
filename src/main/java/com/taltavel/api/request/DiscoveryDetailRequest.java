/*
 * Request carrying one discovery id, as a nullable Long, used to fetch that item's detail.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DiscoveryDetailRequest extends RequestBase {
	
	private Long discovery_id;

	public Long getDiscovery_id() {
		return discovery_id;
	}

	public void setDiscovery_id(Long discovery_id) {
		this.discovery_id = discovery_id;
	}

}
