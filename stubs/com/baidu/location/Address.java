// Stand-in for the Baidu location SDK (a device): the postal address of a fix.
package com.baidu.location;

public class Address {
    public final String address, country, countryCode, province, city, cityCode, district, street, streetNumber;

    Address(String address, String country, String countryCode, String province, String city, String cityCode,
            String district, String street, String streetNumber) {
        this.address = address;
        this.country = country;
        this.countryCode = countryCode;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
