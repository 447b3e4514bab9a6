/*
 * Mutable holder of one entry with thirteen boxed or String fields, each null until set. Getters
 * and setters are uneven: user_id and action can only be written, while pic_path and status can
 * only be read, so those two read-only values must be filled from outside this class.
 */
package com.taltavel.api.base;

public class Cart {
    private Long id;
    private Long user_id;
    private Long sid;
    private String shop_name;
    private Long pid;
    private String title;
    private String pic_path;
    /**
     * A boxed Double, so arithmetic on a price that was never set unboxes null and throws
     * NullPointerException.
     */
    private Double price;
    /**
     * A boxed Integer; unboxing a null num throws NullPointerException as well.
     */
    private Integer num;
    private Long suite_id;
    private String suite_descript;
    private String status;
    /**
     * Write-only, like user_id; nothing here reads it back.
     */
    private String action;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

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

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
