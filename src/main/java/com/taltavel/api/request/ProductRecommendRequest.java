package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ProductRecommendRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long cid;
    private Integer num;
    private String query;

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Overrides the RequestBase accessors so query is sent from this class's own field.
     */
    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }
}
