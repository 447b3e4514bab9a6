/*
 * Adds nothing to RequestBase, so it carries only the common request fields.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class DiscoveryCollectRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

}
