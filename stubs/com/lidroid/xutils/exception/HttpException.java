// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils.exception;

/** A failed request: an I/O error (message = the cause's class name and message) or a non-2xx reply. */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
    }
}
