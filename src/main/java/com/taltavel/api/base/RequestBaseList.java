package com.taltavel.api.base;

import java.util.List;

/**
 * A request carrying a list, sent as "entities".
 */
public class RequestBaseList<T> extends RequestBase {
    private static final long serialVersionUID = 1L;

    private List<T> entities;

    public void setEntities(List<T> entities) {
        this.entities = entities;
    }
}
