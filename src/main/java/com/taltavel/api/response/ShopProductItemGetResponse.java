/*
 * Reply carrying a list of ProductItem entries under items, shared with callers through a getter
 * that returns it directly.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ProductItem;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class ShopProductItemGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<ProductItem> items;

    public List<ProductItem> getItems() {
        return items;
    }
}
