/*
 * Request to fetch one order by its rid, a nullable Long key.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

/**
 * @Description
 * 		查询订单信息接口，根据chonggou_order表中rid进行查询
 */
public class OrderGetRequest extends RequestBase {
	//表chonggou_order中的rid
	private Long rid;

	public Long getRid() {
		return rid;
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

}
