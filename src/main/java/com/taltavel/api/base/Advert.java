/*
 * Read-only holder of six String fields with getters only; nothing here sets them, so they stay
 * null unless filled from outside, for example by reflection.
 */
package com.taltavel.api.base;

public class Advert {
    private String cat;
    private String ad_url;
    private String jump_url;
    private String descript;
    private String pa;
    private String sell_pt;

    public String getCat() {
        return cat;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getDescript() {
        return descript;
    }

    public String getPa() {
        return pa;
    }

    public String getSell_pt() {
        return sell_pt;
    }
}
