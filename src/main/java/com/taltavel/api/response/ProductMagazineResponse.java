/*
 * Holds a whole ResponseBaseList of Shopproductimg in its magazine field, so that list response is
 * nested inside this one rather than inherited.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.Shopproductimg;

public class ProductMagazineResponse extends ResponseBase {
	
	private static final long serialVersionUID = -1813918396138611130L;
	private ResponseBaseList<Shopproductimg> magazine;

	public ResponseBaseList<Shopproductimg> getMagazine() {
		return magazine;
	}

	public void setMagazine(ResponseBaseList<Shopproductimg> magazine) {
		this.magazine = magazine;
	}

}
