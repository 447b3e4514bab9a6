/*
 * Serializable data holder for one promotion offer on a product, optionally tied to a suite, with
 * price, quantity, time-window and discount fields. Getters and setters pass values through
 * unchanged, and no price is computed from the discount here.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class Product_prom implements Serializable {
    private static final long serialVersionUID = 1L;

    private String prom_code;
    private Double prom_price;// 联合促销价格
    /**
     * Primitive int, so it defaults to 0 when unset, while the other quantity fields are Double
     * and default to null.
     */
    private int prom_num;// 联合促销购买数量
    private Double prom_res_num;// 联合促销剩余数量
    private Double prom_real_num;// 联合促销实际数量
    /**
     * The time window is kept as unparsed strings, compared neither with each other nor with the
     * clock here.
     */
    private String prom_begin;// 联合促销开始时间
    private String prom_end;// 联合促销结束时间
    /**
     * discount is a Double and prom_des a String. They are stored separately, and nothing here
     * keeps the text, such as 0.8, matching the number.
     */
    private Double discount;// 促销打折
    private Long suite_id;// 套装ID
    private String suite_descript;// 套装描述

    private String prom_des;//折扣描述 类似于0.8

    public Long getSuite_id() {
        return suite_id;
    }

    public void setSuite_id(Long suite_id) {
        this.suite_id = suite_id;
    }

    public String getSuite_descript() {
        return suite_descript;
    }

    public void setSuite_descript(String suite_descript) {
        this.suite_descript = suite_descript;
    }

    public Double getProm_price() {
        return prom_price;
    }

    public void setProm_price(Double prom_price) {
        this.prom_price = prom_price;
    }

    public int getProm_num() {
        return prom_num;
    }

    public void setProm_num(int prom_num) {
        this.prom_num = prom_num;
    }

    public Double getProm_res_num() {
        return prom_res_num;
    }

    public void setProm_res_num(Double prom_res_num) {
        this.prom_res_num = prom_res_num;
    }

    public Double getProm_real_num() {
        return prom_real_num;
    }

    public void setProm_real_num(Double prom_real_num) {
        this.prom_real_num = prom_real_num;
    }

    public String getProm_begin() {
        return prom_begin;
    }

    public void setProm_begin(String prom_begin) {
        this.prom_begin = prom_begin;
    }

    public String getProm_end() {
        return prom_end;
    }

    public void setProm_end(String prom_end) {
        this.prom_end = prom_end;
    }

    public String getProm_code() {
        return prom_code;
    }

    public void setProm_code(String prom_code) {
        this.prom_code = prom_code;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getProm_des() {
        return prom_des;
    }

    public void setProm_des(String prom_des) {
        this.prom_des = prom_des;
    }

    /**
     * Static accessor that exposes the serialVersionUID constant, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
