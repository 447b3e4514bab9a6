/*
 * Lists DuobaoProductImg entries through ResponseBaseList, with no extra fields.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoProductImg;

public class DuobaoProductImgsResponse extends ResponseBaseList<DuobaoProductImg> {

	
}
