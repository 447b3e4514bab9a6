/*
 * List reply whose entities are Shop_saler_inv_code items, typed through ResponseBaseList.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Shop_saler_inv_code;

public class InvCodeListResponse extends ResponseBaseList<Shop_saler_inv_code> {
    private static final long serialVersionUID = 1L;

}
