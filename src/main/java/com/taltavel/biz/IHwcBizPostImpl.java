/*
 * Implements IHwcBizPost by forwarding each request to postSend on HttpUtil's shared instance,
 * with a ConstantApis endpoint and the response class the reply is typed as for iResult. One
 * instance is created lazily and handed out by getInstance. No shown method reads its Context
 * argument.
 */
package com.taltavel.biz;

import android.content.Context;

import com.taltavel.api.ConstantApis;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.DiscoveryCollectRequest;
import com.taltavel.api.request.DiscoveryDetailRequest;
import com.taltavel.api.request.DiscoveryGetRequest;
import com.taltavel.api.response.DiscoveryDetailResponse;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.net.HttpUtil;
import com.taltavel.net.IResult;

/**
 * 封装主要Post接口.
 * 
 * 
 */
public class IHwcBizPostImpl implements IHwcBizPost {
	/**
	 * Null until the first getInstance call.
	 */
	private static IHwcBizPostImpl hwcBizPostImpl = null;


	/**
	 * Private, so getInstance is the only way to obtain an instance; the context is discarded.
	 */
	private IHwcBizPostImpl(Context context) {
	}

	public static IHwcBizPostImpl getInstance(Context context) {
		// Later calls reuse the first instance and ignore their own context.
		if (hwcBizPostImpl == null) {
			hwcBizPostImpl = new IHwcBizPostImpl(context);
		}
		return hwcBizPostImpl;
	}

	/**
	 *获取getPostList
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getPostList(DiscoveryGetRequest request, Context context, IResult<DiscoveryGetResponse> iResult) {
		// The searchDiscoveryList endpoint is paired with DiscoveryGetResponse, the type iResult
		// is declared for.
		HttpUtil.getInstance().postSend(ConstantApis.searchDiscoveryList, request,
				iResult, DiscoveryGetResponse.class);
	}

	@Override
	public void searchDiscoveryDetail(DiscoveryDetailRequest request, Context context, IResult<DiscoveryDetailResponse> iResult) {
		HttpUtil.getInstance().postSend(ConstantApis.searchDiscoveryDetail, request,
				iResult, DiscoveryDetailResponse.class);

	}

	public void updateCollection(DiscoveryCollectRequest request, Context context, IResult<ResponseBase> iResult) {
		HttpUtil.getInstance().postSend(ConstantApis.updateCollection, request,
				iResult, ResponseBase.class);
	}

}
