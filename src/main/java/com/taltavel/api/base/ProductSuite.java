/*
 * Describes one purchasable suite of a product: suite_id, description, sale and purchase prices
 * and num, all read-write and Serializable. OrderDetails has matching setters for suite_id,
 * suite_descript, price, purchase_price and num. A chosen suite's values can therefore be copied
 * into an order line, with the prices turned from Double into String.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class ProductSuite implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long suite_id;
    private String descript;
    private Double sale_price;
    private Double purchase_price;
    private Integer num;

    public Long getSuite_id() {
        return suite_id;
    }

    public void setSuite_id(Long suite_id) {
        this.suite_id = suite_id;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Double getSale_price() {
        return sale_price;
    }

    public void setSale_price(Double sale_price) {
        this.sale_price = sale_price;
    }

    public Double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(Double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
