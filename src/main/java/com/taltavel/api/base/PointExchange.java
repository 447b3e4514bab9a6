/*
 * Describes a points exchange: the user, points used, a delivery address and phone, the user's own
 * address, phone and nick, a creation string and the exchanged details. Callers can set every
 * field except created, which is only read. The details list can be both set and read.
 */
package com.taltavel.api.base;

import java.util.List;

public class PointExchange {
    private Long user_id;
    private Double use_point;
    private String address;
    private String mobile;
    private String user_address;
    private String user_mobile;
    private String user_nick;
    private String created;
    /**
     * Each entry is a PointExchangeDetail, and the list keeps whatever reference the setter was
     * given.
     */
    private List<PointExchangeDetail> details;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setUse_point(Double use_point) {
        this.use_point = use_point;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getCreated() {
        return created;
    }

    public List<PointExchangeDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PointExchangeDetail> details) {
        this.details = details;
    }
}
