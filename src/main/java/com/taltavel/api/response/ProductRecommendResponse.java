/*
 * Reply with a list of recommended DProduct entries; getProducts returns the stored list itself,
 * not a copy.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class ProductRecommendResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<DProduct> products;

    public List<DProduct> getProducts() {
        return products;
    }
}
