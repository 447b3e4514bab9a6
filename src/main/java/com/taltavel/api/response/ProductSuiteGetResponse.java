/*
 * Reply carrying a list of ProductSuite entries under suites, returned by its getter as the same
 * list object.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ProductSuite;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class ProductSuiteGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<ProductSuite> suites;

    public List<ProductSuite> getSuites() {
        return suites;
    }
}
