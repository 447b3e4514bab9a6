// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

/** Response cache switch. This stand-in keeps no response cache, so every send reaches the server whatever is set. */
public class HttpCache {
    public void setEnabled(HttpRequest.HttpMethod method, boolean enabled) {
    }
}
