package com.taltavel.api.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Fields common to every reply: the outcome, its message and error code, and extra values as strings.
 */
public class ResponseBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;
    private String msg;
    private String errorCode;
    private Map<String, String> params;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
