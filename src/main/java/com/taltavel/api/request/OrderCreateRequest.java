/*
 * Builds an order creation call on top of the common request fields. It carries the seller id,
 * payment code, shipping type, mailing address id, buyer memo, discount and point fees, the line
 * items in orderss and the payment parts in payDetails. Every field has only a setter, so callers
 * can write the object but not read it back.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.OrderDetails;
import com.taltavel.api.base.OrderPayDetail;
import com.taltavel.api.base.RequestBase;

import java.util.List;

public class OrderCreateRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private Long seller_id;
    private String paycode;
    private String shipping_type;
    private Long mailing_address;
    private String buyer_memo;
    /**
     * discount_fee is a String while real_point_fee is a Double, so each fee must be supplied in
     * its own type.
     */
    private String discount_fee;
    private Double real_point_fee;
    private List<OrderDetails> orderss;
    private List<OrderPayDetail> payDetails;

    public void setSeller_id(Long seller_id) {
        this.seller_id = seller_id;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public void setMailing_address(Long mailing_address) {
        this.mailing_address = mailing_address;
    }

    public void setBuyer_memo(String buyer_memo) {
        this.buyer_memo = buyer_memo;
    }

    public void setDiscount_fee(String discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setReal_point_fee(Double real_point_fee) {
        this.real_point_fee = real_point_fee;
    }

    public void setOrderss(List<OrderDetails> orderss) {
        this.orderss = orderss;
    }

    public void setPayDetails(List<OrderPayDetail> payDetails) {
        this.payDetails = payDetails;
    }
}
