/*
 * Holds one search history entry: a name and a primitive long id, which defaults to zero rather
 * than null.
 */
package com.taltavel.api.base;

public class SearchHistory {
    private long id;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
