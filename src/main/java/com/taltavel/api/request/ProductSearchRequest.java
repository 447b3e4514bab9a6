/*
 * Carries the filters and sort options of a product search as a plain bean on top of RequestBase.
 * Callers fill it through setters and readers take values back through getters; there is no logic
 * or validation here. Only two fields start with a value: distance_limit at 0 and
 * product_order_by_method at "desc". The primitive ids and flags start at 0 and false, while the
 * boxed and string fields stay null until set.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class ProductSearchRequest extends RequestBase {
    /**
     * Primitive, so an unset value reads as 0, and a reader cannot tell "not given" apart from 0;
     * the same holds for product_id.
     */
    private long pid;

    private long product_id;

    /**
     * Boxed, unlike pid and product_id, so null can stand for no value here.
     */
    private Long cid;

    private String barcode_str;

    private boolean onlyPromotion;

    /**
     * 淘宝客高佣商品标志
     */
    private String tsc;

    private String out_id;

    private String name;

    private String query;
    /**
     * IN_STORE,IN_WAREHOUSE,OFF_SHELF
     */
    private String status;

    /**
     * Reads back as null until setSupplier_id is called; that setter takes a primitive long, so it
     * cannot put null back.
     */
    private Long supplier_id;

    /**
     * is_show_zero
     */
    private boolean is_show_zero;

    /**
     * product_order_by
     */
    private String product_order_by;

    /**
     * Starts at 0 rather than null, so a request that never sets it still carries 0.
     */
    private Integer distance_limit = 0;

    /**
     * Starts as "desc", so unless a caller sets another value the direction sent with
     * product_order_by is descending.
     */
    private String product_order_by_method = "desc";

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getBarcode_str() {
        return barcode_str;
    }

    public void setBarcode_str(String barcode_str) {
        this.barcode_str = barcode_str;
    }

    public boolean isOnlyPromotion() {
        return onlyPromotion;
    }

    public void setOnlyPromotion(boolean onlyPromotion) {
        this.onlyPromotion = onlyPromotion;
    }

    public String getTsc() {
        return tsc;
    }

    public void setTsc(String tsc) {
        this.tsc = tsc;
    }

    public String getOut_id() {
        return out_id;
    }

    public void setOut_id(String out_id) {
        this.out_id = out_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These two overrides read and write only this class's own query field, not any query state
     * RequestBase may keep.
     */
    @Override
	public String getQuery() {
        return query;
    }

    @Override
	public void setQuery(String query) {
        this.query = query;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public boolean getisIs_show_zero() {
        return is_show_zero;
    }

    public void setIs_show_zero(boolean is_show_zero) {
        this.is_show_zero = is_show_zero;
    }

    public String getProduct_order_by() {
        return product_order_by;
    }

    public void setProduct_order_by(String product_order_by) {
        this.product_order_by = product_order_by;
    }

    public Integer getDistance_limit() {
        return distance_limit;
    }

    public void setDistance_limit(Integer distance_limit) {
        this.distance_limit = distance_limit;
    }

    public String getProduct_order_by_method() {
        return product_order_by_method;
    }

    public void setProduct_order_by_method(String product_order_by_method) {
        this.product_order_by_method = product_order_by_method;
    }

}
