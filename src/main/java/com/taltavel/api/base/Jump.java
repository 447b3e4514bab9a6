/*
 * Describes a navigation target by four read-only strings: page, type, code and key, with no
 * interpretation done here.
 */
package com.taltavel.api.base;

public class Jump {
    private String page;
    private String type;
    private String code;
    private String key;

    public String getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
