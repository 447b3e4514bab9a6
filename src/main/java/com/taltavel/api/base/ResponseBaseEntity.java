package com.taltavel.api.base;

/**
 * A reply carrying one entity under "entity".
 */
public class ResponseBaseEntity<T> extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private T entity;

    public T getEntity() {
        return entity;
    }
}
