/*
 * Returns a list of HotWords entries, which the setter and getter store and hand back by
 * reference.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.HotWords;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class HotwordsResponse extends ResponseBase {	
	
	
	private static final long serialVersionUID = -8196490737675503499L;
	
	private List<HotWords> list;

	public List<HotWords> getList() {
		return list;
	}
	

	public void setList(List<HotWords> list) {
		this.list = list;
	}
	
}
