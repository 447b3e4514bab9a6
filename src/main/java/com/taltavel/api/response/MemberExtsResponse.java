/*
 * Reply with one boxed Double point, so an unfilled value reads as null rather than zero.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class MemberExtsResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Double point;

    public Double getPoint() {
        return point;
    }
}
