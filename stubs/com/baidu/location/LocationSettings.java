// Stand-in for the Baidu location SDK (a device): the one fixed point that LocationClient fixes and GeoCoder reverse-geocodes, from system properties.
package com.baidu.location;

public final class LocationSettings {

    private LocationSettings() {
    }

    private static String get(String key, String def) {
        return System.getProperty("location." + key, def);
    }

    public static double latitude() {
        return Double.parseDouble(get("lat", "22.540"));
    }

    public static double longitude() {
        return Double.parseDouble(get("lng", "113.934"));
    }

    public static Address address() {
        String province = get("province", "广东省"), city = get("city", "深圳市"), district = get("district", "南山区");
        String street = get("street", "科技园路"), number = get("streetNumber", "1号");
        return new Address(get("address", province + city + district + street + number), get("country", "中国"),
                get("countryCode", "0"), province, city, get("cityCode", "340"), district, street, number);
    }

    static BDLocation fix() {
        // Every fix is this same network-type point with a 30 m radius, whatever the device's real
        // position and the chosen coordinate type; the real SDK measures each fix.
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude(), longitude(), 30f, address());
    }
}
