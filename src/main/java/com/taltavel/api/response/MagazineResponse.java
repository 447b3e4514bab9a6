/*
 * List reply typing ResponseBaseList's entities as Shopproductimg items.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Shopproductimg;

public class MagazineResponse extends ResponseBaseList<Shopproductimg> {
    private static final long serialVersionUID = 1L;

}
