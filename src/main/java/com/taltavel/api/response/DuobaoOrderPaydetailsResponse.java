/*
 * Lists DuobaoOrderPaydetail records through ResponseBaseList, with no extra fields.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoOrderPaydetail;

public class DuobaoOrderPaydetailsResponse extends ResponseBaseList<DuobaoOrderPaydetail>{
	
}
