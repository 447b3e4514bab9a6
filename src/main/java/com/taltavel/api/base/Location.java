/*
 * Holds a city and district name pair, readable through getters only.
 */
package com.taltavel.api.base;

public class Location {
    private String city;
    private String district;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
