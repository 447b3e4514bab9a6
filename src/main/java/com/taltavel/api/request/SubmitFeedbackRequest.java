/*
 * Adds a content string to the common request fields, set through its only setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class SubmitFeedbackRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
