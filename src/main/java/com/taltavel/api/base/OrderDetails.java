/*
 * Describes one order line, used inside Order and in the orderss list of OrderCreateRequest.
 * Callers fill the request side through setters for pid, product_id, price, purchase_price, num,
 * prom_code, suite_id and suite_descript. Only title, imgurl, price, num and suite_descript are
 * readable.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class OrderDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pid;
    private String product_id;
    private String title;
    private String imgurl;
    /**
     * Prices are strings here, unlike the Double prices of ProductSuite, so copying a suite price
     * into a line needs a conversion.
     */
    private String price;
    private String purchase_price;
    private Integer num;
    private String prom_code;
    private Long suite_id;
    private String suite_descript;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setProm_code(String prom_code) {
        this.prom_code = prom_code;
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
}
