package com.taltavel.api.request;

import com.taltavel.api.base.RequestBaseList;

/**
 * 处理调用户后台查询asiamember接口，请求参数封装
 */
public class MemberInfosRequest extends RequestBaseList<String> {
}
