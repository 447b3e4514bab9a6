package com.taltavel.api.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Fields common to every request; each one is sent under its own name, null ones are left out.
 */
public class RequestBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long user_id_by;
    private Long shop_id;
    private String imei;
    private String version;
    private String latitude;
    private String longitude;
    private String gcity;
    private String gdistrict;
    private Integer page;
    private Integer page_size;
    private Map<String, String> params;
    /**
     * The search text of a plain request, sent as "keyword": ProductSearchRequest declares its own
     * query field, and Gson refuses a JSON name declared twice in one class hierarchy.
     */
    private String keyword;

    public String getKey() {
        return null;
    }

    public void setUser_id_by(Long user_id_by) {
        this.user_id_by = user_id_by;
    }

    public void setShop_id(Long shop_id) {
        this.shop_id = shop_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setGcity(String gcity) {
        this.gcity = gcity;
    }

    public void setGdistrict(String gdistrict) {
        this.gdistrict = gdistrict;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getQuery() {
        return keyword;
    }

    public void setQuery(String query) {
        this.keyword = query;
    }
}
