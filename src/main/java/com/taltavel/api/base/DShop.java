/*
 * Read-only holder of a shop's seventeen fields with getters only, so every value stays null
 * unless filled from outside, for example by reflection. latitude and longitude are Strings and
 * must be parsed before any numeric use, while distance is a separate Double.
 */
package com.taltavel.api.base;

import java.util.List;

public class DShop {
    private Long sid;
    private String nick;
    private String owner;
    private String owner_avatar;
    private String mobile;
    private String address;
    private String bulletin;
    private String logo_path;
    private String pic_path;
    private String latitude;
    private String longitude;
    private Double distance;
    private Integer fans;
    /**
     * is_attention and hasFacepay are boxed Booleans, so a missing value is null, and testing one
     * directly in a condition throws NullPointerException.
     */
    private Boolean is_attention;
    private Boolean hasFacepay;
    /**
     * facepay is separate from the hasFacepay flag; nothing here keeps the flag and the object in
     * step.
     */
    private ShopFacepay facepay;
    /**
     * getProducts returns the held list itself, so changes made through it are seen here.
     */
    private List<DProduct> products;

    public Long getSid() {
        return sid;
    }

    public String getNick() {
        return nick;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getBulletin() {
        return bulletin;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getFans() {
        return fans;
    }

    public Boolean getIs_attention() {
        return is_attention;
    }

    public Boolean getHasFacepay() {
        return hasFacepay;
    }

    public ShopFacepay getFacepay() {
        return facepay;
    }

    public List<DProduct> getProducts() {
        return products;
    }
}
