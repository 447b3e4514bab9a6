package com.taltavel.api.base;

/**
 * A request carrying one entity, sent as "entity".
 */
public class RequestBaseEntity<T> extends RequestBase {
    private static final long serialVersionUID = 1L;

    private T entity;

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
