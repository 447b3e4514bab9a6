/*
 * Reply carrying a list of Order entries under orders; getOrders returns the held list directly,
 * null if unset.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Order;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class TradeSearchResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
