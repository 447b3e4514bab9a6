package com.taltavel.api.request;

import com.taltavel.api.base.Location;
import com.taltavel.api.base.RequestBaseEntity;

/**
 * 保存或更新位置信息请求参数封装
 */
public class LocationRequest extends RequestBaseEntity<Location> {
}
