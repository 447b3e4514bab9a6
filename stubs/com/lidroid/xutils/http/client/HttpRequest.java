// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils.http.client;

/** Holder of the request methods HttpUtils.send takes. */
public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
