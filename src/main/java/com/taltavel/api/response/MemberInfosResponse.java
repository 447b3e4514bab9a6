package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

/**
 * 获取会员信息
 *
 */
public class MemberInfosResponse extends ResponseBase {

}
