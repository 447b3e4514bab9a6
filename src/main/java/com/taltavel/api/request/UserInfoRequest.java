/*
 * Request object carrying a user's profile, from nickname and avatar to contact, identity, address
 * and payment details, all as plain strings on top of RequestBase. Dates and sex codes travel as
 * text with no parsing or checking here, and a setter left uncalled leaves its field null.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

public class UserInfoRequest extends RequestBase {
    private static final long serialVersionUID = 1L;

    private String nick;
    private String avatar;
    private String real_name;
    private String birthday;
    private String sex;
    private String email;
    private String phone;
    private String ident;
    /**
     * address is one free-form string here, unlike UserAddressUpdateRequest, which carries a
     * structured Address.
     */
    private String address;
    private String pay_type;
    private String payaccount;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }
}
