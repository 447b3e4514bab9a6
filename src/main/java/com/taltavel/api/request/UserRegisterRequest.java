/*
 * Registration request carrying the new account's credentials, profile, location, device details
 * and a recommendation code, all as strings on top of RequestBase. The class does no checking:
 * each setter stores its value as given, and any setter not called leaves its field null.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserRegisterRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String pwd;
    private String nick;
    private String avatar;
    private String role;
    /**
     * address is one free-form string beside the separate city, country and district fields;
     * neither is derived from the other here.
     */
    private String address;
    private String city;
    private String country;
    private String district;
    private String device_number;
    private String os_version;
    private String recommendcode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }
}
