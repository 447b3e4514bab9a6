/*
 * Holds a located position as a mutable holder. Mlocation stores one instance as the current
 * location and tests its id, where 0 means not yet located.
 */
package com.callerex.member.bean;

/**
 * 定位得到的位置（存入数据库hwc_member）；id为1表示定位成功，0表示失败
 */
public class MLocation {

    /**
     * Mlocation.isNull is true when this is 0, which is also its default value.
     */
    private int id;
    private String address;
    private String city;
    /**
     * cityCode, countryCode, province, street and streetNumber have setters but no getters.
     */
    private String cityCode;
    private String country;
    private String countryCode;
    private String district;
    private String province;
    private String street;
    private String streetNumber;
    /**
     * Coordinates are stored as strings, which is the form in which Mlocation restores them from
     * preferences.
     */
    private String latitude;
    private String longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
