/*
 * Serializable holder of one product with twenty-seven fields, including a nested ProductSuite, a
 * Product_prom and two lists. Every field has a getter, but only some have setters, so the rest
 * keep whatever was filled in from outside. Serializing a DProduct also writes psuite, prominfo
 * and the list contents, so any of those that are non-null must themselves be serializable or
 * writeObject fails.
 */
package com.taltavel.api.base;

import java.io.Serializable;
import java.util.List;

public class DProduct implements Serializable {
    /**
     * A fixed serialVersionUID, so the stream's class id does not depend on the computed default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * pid has a setter and product_id does not; nothing here links the two values.
     */
    private Long pid;
    private Long product_id;
    private Long shop_id;
    private String shop_name;
    private String shop_address;
    private String shop_pic_path;
    private String name;
    private String sellPt;
    private String desc;
    private String imageurl;
    private String status;
    /**
     * price and purchase_price are independent boxed Doubles; nothing here relates them, and
     * either may be null.
     */
    private Double price;
    private Double purchase_price;
    private Double distance;
    private Integer num;
    /**
     * num_flag and stock_flag are free Strings with no check, kept apart from the Integer num.
     */
    private String num_flag;
    private String stock_flag;
    private Integer views_num;
    /**
     * has_showcase is an Integer, so it can be null, unlike the primitive attention and suite
     * below.
     */
    private Integer has_showcase;
    private Integer sale_num;
    private Long cart_id;
    /**
     * attention and suite are primitive booleans, so they default to false rather than null.
     */
    private boolean attention;
    private boolean suite;
    private ProductSuite psuite;
    private Product_prom prominfo;
    /**
     * Both lists are returned as held, so callers share them and any change made through a getter
     * shows up here; either list may be null.
     */
    private List<ProductProperty> pvlist;
    private List<Shopproductimg> product_prop_imgs;

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public Long getShop_id() {
        return shop_id;
    }

    public void setShop_id(Long shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_pic_path() {
        return shop_pic_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellPt() {
        return sellPt;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(Double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getNum() {
        return num;
    }

    public String getNum_flag() {
        return num_flag;
    }

    public String getStock_flag() {
        return stock_flag;
    }

    public Integer getViews_num() {
        return views_num;
    }

    public Integer getHas_showcase() {
        return has_showcase;
    }

    public Integer getSale_num() {
        return sale_num;
    }

    public void setSale_num(Integer sale_num) {
        this.sale_num = sale_num;
    }

    public Long getCart_id() {
        return cart_id;
    }

    public void setCart_id(Long cart_id) {
        this.cart_id = cart_id;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isSuite() {
        return suite;
    }

    public ProductSuite getPsuite() {
        return psuite;
    }

    public void setPsuite(ProductSuite psuite) {
        this.psuite = psuite;
    }

    public Product_prom getProminfo() {
        return prominfo;
    }

    public List<ProductProperty> getPvlist() {
        return pvlist;
    }

    public List<Shopproductimg> getProduct_prop_imgs() {
        return product_prop_imgs;
    }
}
