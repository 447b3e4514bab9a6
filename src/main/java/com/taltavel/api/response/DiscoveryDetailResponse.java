/*
 * Reply holding one Discovery, which nothing in this class assigns, so it stays null unless filled
 * reflectively.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Discovery;
import com.taltavel.api.base.ResponseBase;

public class DiscoveryDetailResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Discovery discovery;

    public Discovery getDiscovery() {
        return discovery;
    }
}
