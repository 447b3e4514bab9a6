/*
 * Fixes the generic list response to WithdrawApply elements, adding no accessors.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.WithdrawApply;

public class WithdrawApplyListResponse extends ResponseBaseList<WithdrawApply> {
    private static final long serialVersionUID = 1L;
}
