/*
 * Search reply pairing a boxed total_results count with a list of DProduct; the count is its own
 * field, not computed from the list's size.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class ProductSearchResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Integer total_results;
    private List<DProduct> products;

    public Integer getTotal_results() {
        return total_results;
    }

    public List<DProduct> getProducts() {
        return products;
    }
}
