/*
 * Plain data holder for one payment-account transaction record. Each field has a matching getter
 * and setter that read or write it unchanged, with no validation or derived values. The fields are
 * wrapper types, so a value that was never set reads back as null rather than zero. Amounts are
 * kept as Double. The two sides of the transaction are identified twice: by numeric master IDs and
 * by string account IDs.
 */
package com.taltavel.api.base;

public class DHwcpayDetail {
    /**
     * Long, so an unset transaction ID is null rather than 0.
     */
    private Long tid;// 交易ID
    private String order_type;// 交易类型
    private String order_status;// 交易状态
    /**
     * Owner and counterparty are both Long master IDs, while opposite_pay_no and pay_no hold their
     * account IDs as strings.
     */
    private Long owner_master_id;// 所属交易的主账号ID
    private Long opposite_master_id;// 交易对方的主账号ID
    private String opposite_name;// 交易对方用户名
    private String opposite_pay_no;// 交易对方的账户ID
    /**
     * Kept as a free string; nothing here restricts which direction values are allowed.
     */
    private String flag;// 资金向
    private String tag;// 资金流类别
    private String title;// 交易名称
    /**
     * paycode and paycode_desc are set independently; nothing here keeps the abbreviation and its
     * name in step.
     */
    private String paycode;// 支付方式编号（缩写）
    private String paycode_desc;// 支付方式名称（中文）
    /**
     * The three amounts are stored separately. Nothing here derives credit from charge and
     * service_charge, so a caller must set each one.
     */
    private Double credit;// 总额
    private Double charge;// 支付金额
    private Double service_charge;// 手续费
    /**
     * Stored as given; nothing here recomputes it from the amounts above.
     */
    private Double balance;// 账户余额
    private String pay_from;// 理财账户来源
    private String transaction_no;// 本系统生成支付网关交易号
    private String payment_no;// 支付网关提供支付方交易号（淘宝交易号、财付通交易号等）
    private String ref;// 备注
    /**
     * Creation time is kept as an unparsed string, so whatever date format the source sends passes
     * through as is.
     */
    private String created;// 创建时间
    /**
     * Held as a String here, while DuobaoOrderPaydetail in this package stores its pay_no as a
     * Long.
     */
    private String pay_no;// 账户ID

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public Long getOwner_master_id() {
        return owner_master_id;
    }

    public void setOwner_master_id(Long owner_master_id) {
        this.owner_master_id = owner_master_id;
    }

    public Long getOpposite_master_id() {
        return opposite_master_id;
    }

    public void setOpposite_master_id(Long opposite_master_id) {
        this.opposite_master_id = opposite_master_id;
    }

    public String getOpposite_name() {
        return opposite_name;
    }

    public void setOpposite_name(String opposite_name) {
        this.opposite_name = opposite_name;
    }

    public String getOpposite_pay_no() {
        return opposite_pay_no;
    }

    public void setOpposite_pay_no(String opposite_pay_no) {
        this.opposite_pay_no = opposite_pay_no;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Double getService_charge() {
        return service_charge;
    }

    public void setService_charge(Double service_charge) {
        this.service_charge = service_charge;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getPay_from() {
        return pay_from;
    }

    public void setPay_from(String pay_from) {
        this.pay_from = pay_from;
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

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
