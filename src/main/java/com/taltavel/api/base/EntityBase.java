package com.taltavel.api.base;

/**
 * Base of entities that name their table.
 */
public abstract class EntityBase {
    public abstract String getTablename();
}
