/*
 * Describes a platform prize: code, category, description, remark, picture link, price and point
 * cost. Only code has a setter, so a prize built by a caller can name nothing but its code, as in
 * the one PlatformPrizeRequest carries.
 */
package com.taltavel.api.base;

public class PlatformPrize {
    private String code;
    private String cat;
    private String descript;
    private String remark;
    private String pic_url;
    private Double price;
    private Double point;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCat() {
        return cat;
    }

    public String getDescript() {
        return descript;
    }

    public String getRemark() {
        return remark;
    }

    public String getPic_url() {
        return pic_url;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPoint() {
        return point;
    }
}
