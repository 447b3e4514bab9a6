// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests with HttpURLConnection on a fixed thread pool and reports on the main thread.
 * An I/O error is retried up to the retry count, except a timeout (the server may already have acted on it).
 */
public class HttpUtils {
    /**
     * Never read in this stub, so every request goes to the network; the real class can answer GET
     * requests from this cache.
     */
    public static final HttpCache sHttpCache = new HttpCache();
    private int retryCount = 3;
    private int poolSize = 3;
    private String charset = "UTF-8";
    private int soTimeout = 15000;
    private int connectTimeout = 15000;
    private ExecutorService pool;

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /**
     * Read only when the first send builds this instance's pool, so a call made after that has no
     * effect; in the real class this setting resizes one pool shared by all instances.
     */
    public HttpUtils configRequestThreadPoolSize(int size) {
        poolSize = size;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charsetName) {
        charset = charsetName;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    /**
     * Returns nothing and calls only onSuccess or onFailure, whereas the real send returns a
     * handler that can cancel the request and also calls onStart and onLoading on the callback.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        synchronized (this) {
            if (pool == null) pool = Executors.newFixedThreadPool(poolSize, r -> {
                Thread t = new Thread(r, "HttpUtils");
                t.setDaemon(true);
                return t;
            });
        }
        pool.execute(() -> {
            HttpException error = null;
            String body = null;
            for (int attempt = 0; ; attempt++) {
                try {
                    body = request(method, url, params);
                    error = null;
                } catch (HttpException e) {
                    error = e;
                } catch (IOException | RuntimeException e) {
                    error = new HttpException(e);
                    if (attempt < retryCount && !(e instanceof InterruptedIOException)) continue;
                }
                break;
            }
            final HttpException failure = error;
            final String result = body;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) callBack.onSuccess(new ResponseInfo<String>(result));
                else callBack.onFailure(failure, failure.getMessage());
            });
        });
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(soTimeout);
            for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            HttpEntity entity = params.getBodyEntity();
            if (entity != null) {
                if (conn.getRequestProperty("Content-Type") == null && entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code + " " + (conn.getResponseMessage() != null ? conn.getResponseMessage() : "HTTP error"));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
            in.close();
            return new String(bytes.toByteArray(), charset);
        } finally {
            conn.disconnect();
        }
    }
}
