/*
 * Login reply describing the signed-in member: user and shop ids, contact and profile strings, an
 * invitation code, VIP text, a point balance and a sign flag. Nothing in the class assigns any
 * field, so values can arrive only by reflective filling such as deserialization.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

public class UserLoginResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private Long user_id;
    private Long shop_id;
    private String mobile;
    private String nick;
    private String avatar;
    private String sex;
    private String invitation_code;
    private String vip_info;
    /**
     * point and sign are primitives, unlike the boxed ids, so an unfilled reply reads as 0.0 and
     * false here rather than null.
     */
    private double point;
    private boolean sign;
    private String real_name;
    private String birthday;
    private String email;
    private String phone;
    private String ident;
    private String address;

    public Long getUser_id() {
        return user_id;
    }

    public Long getShop_id() {
        return shop_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getVip_info() {
        return vip_info;
    }

    public double getPoint() {
        return point;
    }

    public boolean isSign() {
        return sign;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdent() {
        return ident;
    }

    public String getAddress() {
        return address;
    }
}
