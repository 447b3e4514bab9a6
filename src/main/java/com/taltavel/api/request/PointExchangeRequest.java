package com.taltavel.api.request;

import com.taltavel.api.base.PointExchange;
import com.taltavel.api.base.RequestBaseEntity;

/**
 * 积分兑换
 */
public class PointExchangeRequest extends RequestBaseEntity<PointExchange> {

}
