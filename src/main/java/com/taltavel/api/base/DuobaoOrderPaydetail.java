/*
 * Data holder for one payment line of an order, with a getter and setter per field and no logic.
 * Wrapper fields that were never set read as null.
 */
package com.taltavel.api.base;

public class DuobaoOrderPaydetail {
    /**
     * Long here, unlike the String pay_no in DHwcpayDetail, so a value cannot be copied between
     * the two without conversion.
     */
    private Long pay_no;// 支付ID
    private String paycode;// 支付方式编号（缩写）
    private String paycode_desc;// 支付方式名称（中文）
    /**
     * credit and charge are stored independently; nothing here derives one from the other.
     */
    private Double credit;// 总额
    private Double charge;// 支付金额
    /**
     * Status is held as free text; no set of allowed values is enforced here.
     */
    private String flag;// 支付状态(待付款，已付款等)
    private String transaction_no;// 本系统生成支付网关交易号
    private String payment_no;// 支付网关提供支付方交易号（淘宝交易号、财付通交易号等）
    private String coupon_no;// 代金券编号（如充值卡卡号）
    /**
     * Kept as one opaque string; this class neither parses nor rebuilds it.
     */
    private String received;// 所有显示的支付信息计算过程
    private String ref;// 备注

    public Long getPay_no() {
        return pay_no;
    }

    public void setPay_no(Long pay_no) {
        this.pay_no = pay_no;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getPaycode_desc() {
        return paycode_desc;
    }

    public void setPaycode_desc(String paycode_desc) {
        this.paycode_desc = paycode_desc;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
