/*
 * Carries one Order through ResponseBaseEntity; the only thing declared here is a serial version.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Order;
import com.taltavel.api.base.ResponseBaseEntity;

/**
 * 我的订单单条数据
 *
 */
public class OrderDetailResponse extends ResponseBaseEntity<Order>{
	
	private static final long serialVersionUID = 1L;

}
