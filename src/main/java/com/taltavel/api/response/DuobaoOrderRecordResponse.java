/*
 * Reply with a Long count and a codes string; both are read-only here and stay null unless set
 * reflectively.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class DuobaoOrderRecordResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Long count;
    private String codes;

    public Long getCount() {
        return count;
    }

    public String getCodes() {
        return codes;
    }
}
