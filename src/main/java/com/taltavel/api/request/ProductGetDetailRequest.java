/*
 * Asks for one product's detail and carries a numeric pid, an out_id string and a cat string. pid
 * is a primitive long, so it reads 0 when not given.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ProductGetDetailRequest extends RequestBase {
    
	private long pid;

	private String out_id;
	
	private String cat;
	
	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}


	public String getOut_id() {
		return out_id;
	}

	public void setOut_id(String out_id) {
		this.out_id = out_id;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	
	
}
