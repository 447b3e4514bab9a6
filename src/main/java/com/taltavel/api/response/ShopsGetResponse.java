/*
 * Fixes the generic list response to DShop elements.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DShop;

public class ShopsGetResponse extends ResponseBaseList<DShop> {
    private static final long serialVersionUID = 1L;
}
