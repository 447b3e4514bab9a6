/*
 * Sends JSON POST requests through one shared xUtils HttpUtils client and hands typed results to
 * an IResult callback. postSend serialises the request object with Gson, adds headers, and sends
 * the request asynchronously. On success it parses the response body into the requested class. On
 * failure it maps the exception message to a Code. The client is configured once when the class
 * loads.
 */
package com.taltavel.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.taltavel.log.UtilLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 任务：封装了发送请求方式
 */
public class HttpUtil {
	private static final String responseCharsetName = "UTF-8";
	private static final int retryTime = 3;
	private static final int threadPoolSize = 5;
	/**
	 * waitTimeout of 20000 ms goes to configTimeout, while connectTimeout of 10000 ms goes to
	 * configSoTimeout.
	 */
	private static final int waitTimeout = 20000;
	private static final int connectTimeout = 10*1000;
	private static HttpUtil httpUtil = null;
	// xutils工具类
	private static HttpUtils utils = new HttpUtils()
			.configRequestRetryCount(retryTime)
			.configRequestThreadPoolSize(threadPoolSize)
			.configResponseTextCharset(responseCharsetName)
			.configSoTimeout(connectTimeout).configTimeout(waitTimeout);
	
	static {
		// HTTP caching is turned off for GET and POST, so identical repeated requests still go to
		// the network.
		HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.GET, false);
		HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.POST, false);
	}

	private HttpUtil() {

	}
	/**
	 * 单例模式
	 * @return HttpUtil
	 */
	public static HttpUtil getInstance() {
		// Lazily created without synchronisation. The instance carries no state, and all work goes
		// through static fields.
		if (httpUtil == null) {
			httpUtil = new HttpUtil();
		}
		return httpUtil;
	}
	private static Gson gson;
	/**
	 * 描述：POST方式
	 */
	public <T,R> void postSend(String url, T object,final IResult<R> result,final Class<R> cls) {
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		// Gson is created on the first postSend and reused after that. Date fields are written as
		// yyyy-MM-dd HH:mm:ss.
		if(gson == null)  gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		String str = gson.toJson(object).toString();
		UtilLog.i("Request", str);
		// If utf-8 were unsupported, the stack trace is printed and the request is still sent,
		// with no body and without the two headers below.
		try {
			params.setBodyEntity(new StringEntity(str,"utf-8"));
			params.addHeader("user-agent", "11111111111111111");
			params.addHeader("x-ca-nonce", "222222222222222222");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// postSend returns at once, and the outcome arrives only through result.
		utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UtilLog.i("Response", responseInfo.result);
						// Success reports Code.OK with whatever gson yields for the body text;
						// a body gson cannot parse is reported as Code.ERROR.
						R r;
						try {
							r = gson.fromJson(responseInfo.result, cls);
						} catch (JsonParseException e) {
							result.result(null, Code.ERROR);
							return;
						}
						result.result(r, Code.OK);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
							// 根据异常信息区分失败类型
							if (error.getMessage().toString()	.indexOf("InterruptedException") != -1) {
									result.result( null, Code.TIME_OUT);
							} else if (error.getMessage().toString().indexOf("UnsupportedEncodingException") != -1) {
									result.result(null, Code.ENCODE_ERROR);
							}else if (error.getMessage().toString().indexOf("SocketTimeoutException") != -1) {
									result.result( null, Code.TIME_OUT);
							} else if (error.getMessage().toString().indexOf("ConnectTimeoutException") != -1) {
									result.result( null, Code.TIME_OUT);
							} else if (error.getMessage().toString().indexOf("UnknownHostException") != -1) {
									result.result( null, Code.TIME_OUT);
							}else {
									result.result( null, Code.ERROR);
							}
					}

				});
	}

	
}
