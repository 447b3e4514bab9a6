/*
 * Declares the discovery post operations: fetching a list, fetching one detail, and updating
 * collect state. Each takes a request object, an Android Context and an IResult typed to the
 * response it yields.
 */
package com.taltavel.biz;

import android.content.Context;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DiscoveryCollectRequest;
import com.taltavel.api.request.DiscoveryDetailRequest;
import com.taltavel.api.request.DiscoveryGetRequest;
import com.taltavel.api.response.DiscoveryDetailResponse;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.net.IResult;

/**
 * 封装主要Post接口.
 * 
 * 
 */
public interface IHwcBizPost {

	/**
	 * 获取getPostList
	 * 
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getPostList(DiscoveryGetRequest request, Context context,
							IResult<DiscoveryGetResponse> iResult);

	/**
	 * Detail of a single discovery arrives at iResult as a DiscoveryDetailResponse.
	 */
	public void searchDiscoveryDetail(DiscoveryDetailRequest request, Context context, IResult<DiscoveryDetailResponse> iResult);

	/**
	 * Only a ResponseBase comes back, so callers get no discovery data from this call.
	 */
	public void updateCollection(DiscoveryCollectRequest request, Context context, IResult<ResponseBase> iResult);


}
