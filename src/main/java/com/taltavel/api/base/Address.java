/*
 * Serializable holder for one delivery address, with a getter and a setter for every field and no
 * logic between them. The get/set names follow the snake_case field names. isdefault is kept as a
 * String rather than a boolean, and id is a boxed Long that stays null until set.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class Address implements Serializable {
    /**
     * An explicit serialVersionUID keeps the stream's class id from depending on the computed
     * default, so it changes only when this value is edited.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String receiver_name;
    private String receiver_address;
    private String receiver_mobile;
    private String receiver_phone;
    /**
     * Stored as plain text; no allowed values are checked here.
     */
    private String isdefault;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
