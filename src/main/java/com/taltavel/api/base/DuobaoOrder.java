/*
 * Describes one duobao order record: ids rid and pid, the periods and num counts, the title and
 * picture path, status texts, win_code and win, user_nick, two time strings and the pay details.
 * Some fields have only a getter and some only a setter, while rid, pid, periods, num and created
 * have both. The settable fields let a caller fill the object before sending it as the entity of a
 * DuobaoOrderRequest.
 */
package com.taltavel.api.base;

import java.util.List;

public class DuobaoOrder {
    private Long rid;
    private Long pid;
    /**
     * Boxed Integer, so null means unset rather than zero, and reading it into an int needs a
     * check.
     */
    private Integer periods;
    private Integer num;
    private String title;
    private String pic_path;
    private String status;
    private String product_status;
    private String win_code;
    private String win;
    private String user_nick;
    private String created;
    private String time;
    private List<DuobaoOrderPaydetail> paydetails;

    public Long getRid() {
        return rid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getStatus() {
        return status;
    }

    public String getProduct_status() {
        return product_status;
    }

    public String getWin_code() {
        return win_code;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTime() {
        return time;
    }

    public void setPaydetails(List<DuobaoOrderPaydetail> paydetails) {
        this.paydetails = paydetails;
    }
}
