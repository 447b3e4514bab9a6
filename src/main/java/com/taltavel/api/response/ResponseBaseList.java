package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

import java.util.List;

/**
 * A reply carrying a list under "entities".
 */
public class ResponseBaseList<T> extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<T> entities;

    public List<T> getEntities() {
        return entities;
    }
}
