/*
 * Uses DHwcpayDetail as the request entity and adds a flags list of strings, which is set only
 * through its setter.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.DHwcpayDetail;
import com.taltavel.api.base.RequestBaseEntity;

import java.util.List;

public class AccountItemSearchRequest extends RequestBaseEntity<DHwcpayDetail> {
    private static final long serialVersionUID = 1L;

    private List<String> flags;

    public void setFlags(List<String> flags) {
        this.flags = flags;
    }
}
