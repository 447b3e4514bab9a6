/*
 * Represents one order: rid, status, source, creation and consign times as strings, seller shop id
 * and names, shop phone, invitation code, buyer memo, payment code and its description, shipping
 * type, fees, balance, receiver contact, and two child lists for line items and payment parts.
 * Every field is read-only from outside, so the object is filled by direct field access. It is
 * Serializable, as are OrderDetails and OrderPayDetail, so a whole order with its children can
 * pass through Java serialization.
 */
package com.taltavel.api.base;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * A fixed serialVersionUID keeps deserialization working across compatible field additions
     * instead of relying on a computed identifier.
     */
    private static final long serialVersionUID = 1L;

    private Long rid;
    private String status;
    private String tradefrom;
    private String created;
    private String consign_time;
    private Long seller_shop;
    private String seller_shop_nike;
    private String seller_nick;
    private String sale_nick;
    private String shop_mobile;
    private String invitation_code;
    private String buyer_memo;
    private String paycode;
    private String paycode_desc;
    private String shipping_type;
    /**
     * post_fee is a String while total_fee and balance are Double, so arithmetic on the postage
     * needs a parse first.
     */
    private String post_fee;
    private Double total_fee;
    private Double balance;
    private String receiver_name;
    private String receiver_address;
    private String receiver_phone;
    private List<OrderDetails> details;
    private List<OrderPayDetail> payDetails;

    public Long getRid() {
        return rid;
    }

    public String getStatus() {
        return status;
    }

    public String getTradefrom() {
        return tradefrom;
    }

    public String getCreated() {
        return created;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public Long getSeller_shop() {
        return seller_shop;
    }

    public String getSeller_shop_nike() {
        return seller_shop_nike;
    }

    public String getSeller_nick() {
        return seller_nick;
    }

    public String getSale_nick() {
        return sale_nick;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getBuyer_memo() {
        return buyer_memo;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getPaycode_desc() {
        return paycode_desc;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public String getPost_fee() {
        return post_fee;
    }

    public Double getTotal_fee() {
        return total_fee;
    }

    public Double getBalance() {
        return balance;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public List<OrderDetails> getDetails() {
        return details;
    }

    public List<OrderPayDetail> getPayDetails() {
        return payDetails;
    }
}
