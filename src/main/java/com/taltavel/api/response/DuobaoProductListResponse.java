/*
 * Lists DuobaoProduct entries through ResponseBaseList, with no extra fields.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoProduct;

public class DuobaoProductListResponse extends ResponseBaseList<DuobaoProduct> {

}
