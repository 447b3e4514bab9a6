/*
 * Holds the logged-in member as a static instance that starts empty, so getInstance never returns
 * null. setMember replaces the whole instance from a login response, or with an empty one on
 * logout, and isNull tests the user id.
 */
package com.callerex.member.common;

import com.taltavel.api.response.UserLoginResponse;

/**
 * 当前登录的会员。未登录时getInstance()返回空会员（user_id为null），isNull()为true
 */
public class Member {

    /**
     * Starts as an empty member, so callers get an object even before login.
     */
    private static Member member = new Member();

    private Long user_id;
    private Long shop_id;
    private String mobile;
    private String nick;
    private String avatar;
    private Double point;
    private boolean sign;
    private String vip_info;
    private String invitation_code;
    private String pay_type;
    private String payaccount;

    public static Member getInstance() {
        return member;
    }

    /**
     * Only user_id decides whether someone is logged in.
     */
    public static boolean isNull() {
        return member.user_id == null;
    }

    /**
     * 登录成功后用登录返回填充会员；传null为退出登录
     */
    public static void setMember(UserLoginResponse r) {
        // A new object is built and swapped in, so code still holding the old instance keeps the
        // old data.
        Member m = new Member();
        if (r != null) {
            m.user_id = r.getUser_id();
            m.shop_id = r.getShop_id();
            m.mobile = r.getMobile();
            m.nick = r.getNick();
            m.avatar = r.getAvatar();
            m.point = r.getPoint();
            m.sign = r.isSign();
            m.vip_info = r.getVip_info();
            // pay_type and payaccount are not taken from the response, so they become null on
            // every login or logout.
            m.invitation_code = r.getInvitation_code();
        }
        member = m;
    }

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

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getVip_info() {
        return vip_info;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }
}
