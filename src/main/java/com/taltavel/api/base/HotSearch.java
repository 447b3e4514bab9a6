/*
 * Wraps a hot-search reply: a success flag kept as a string, plus the hot words.
 */
package com.taltavel.api.base;

import java.util.List;

public class HotSearch {
    private String success;
    private List<HotWords> list;

    public String getSuccess() {
        return success;
    }

    public List<HotWords> getList() {
        return list;
    }
}
