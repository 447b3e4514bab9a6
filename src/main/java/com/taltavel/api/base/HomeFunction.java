/*
 * Holds one home-screen function entry: a display name and an icon string.
 */
package com.taltavel.api.base;

public class HomeFunction {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
