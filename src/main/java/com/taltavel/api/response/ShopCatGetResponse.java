/*
 * Reply carrying a list of ShopItem entries under items; the getter returns that list, or null
 * when unset.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopItem;

import java.util.List;

public class ShopCatGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<ShopItem> items;

    public List<ShopItem> getItems() {
        return items;
    }
}
