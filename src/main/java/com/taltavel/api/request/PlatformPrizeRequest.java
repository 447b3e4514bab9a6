/*
 * Adds an array of category ids cids and a PlatformPrize to the common request fields. The array
 * is stored by reference, not copied.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.PlatformPrize;
import com.taltavel.api.base.RequestBase;

public class PlatformPrizeRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long[] cids;
    private PlatformPrize prize;

    public void setCids(Long[] cids) {
        this.cids = cids;
    }

    public void setPrize(PlatformPrize prize) {
        this.prize = prize;
    }
}
