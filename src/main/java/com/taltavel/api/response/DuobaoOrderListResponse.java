/*
 * Lists DuobaoOrder records through the generic ResponseBaseList and adds nothing of its own.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoOrder;

public class DuobaoOrderListResponse extends ResponseBaseList<DuobaoOrder>{
	
}
