/*
 * Holds a user's profile: nick, mobile, avatar, creation text and a rebate amount. rebate is a
 * boxed Double that may be null, so unboxing it needs a check.
 */
package com.taltavel.api.base;

public class UserBean {
    private String nick;
    private String mobile;
    private String avatar;
    private String created;
    private Double rebate;

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated() {
        return created;
    }

    public Double getRebate() {
        return rebate;
    }
}
