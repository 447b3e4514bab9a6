/*
 * Holds delivery tracking for an order: carrier code and unit, tracking number, carrier phone,
 * receiver name, phone and address, and a changed marker, all strings exposed through getters
 * only.
 */
package com.taltavel.api.base;

public class OrderDelivery {
    private String delivery_code;
    private String delivery_unit;
    private String delivery_no;
    private String delivery_mobile;
    private String receiver_name;
    private String receiver_mobile;
    private String receiver_address;
    /**
     * changed is kept as raw text, and no parsing happens here.
     */
    private String changed;

    public String getDelivery_code() {
        return delivery_code;
    }

    public String getDelivery_unit() {
        return delivery_unit;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public String getDelivery_mobile() {
        return delivery_mobile;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getChanged() {
        return changed;
    }
}
