/*
 * Holds a title and a user nickname as plain strings, each with an unchecked getter and setter.
 */
package com.taltavel.api.base;

public class Notice {
    private String title;
    private String user_nick;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

}
