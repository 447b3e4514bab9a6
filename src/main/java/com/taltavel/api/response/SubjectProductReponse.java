/*
 * Wraps a list of Advert entries as the subject. The setter keeps the given list reference and the
 * getter returns it.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Advert;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

/**
 * 专题
 *
 */

public class SubjectProductReponse extends ResponseBase {
	private static final long serialVersionUID = 1L;
	private List<Advert> subject;

	public List<Advert> getSubject() {
		return subject;
	}

	public void setSubject(List<Advert> subject) {
		this.subject = subject;
	}
}
