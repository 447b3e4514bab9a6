/*
 * Lists PointExchange entries through ResponseBaseList and adds only a serial version.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.PointExchange;

public class PointExchangeResponse extends ResponseBaseList<PointExchange> {

	private static final long serialVersionUID = -2066950747505084946L;

}
