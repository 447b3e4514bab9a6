/*
 * Holds one push message parsed from json. Only mobile and ishow can be set; every other field is
 * read through its getter.
 */
package com.callerex.member.bean;

import java.util.Map;

/**
 * 个推透传消息（json），需要保存时存入数据库hwc_member
 */
public class GetTuiMessage {

    /**
     * No accessor exists for id.
     */
    private int id;
    /** 消息类型：0 系统消息，1 订单消息，其它 */
    private int type;
    private String title;
    private String msg;
    private String msgbody;
    private String sendTime;
    /** 0 清除缓存，2 跳转到activity指定的页面 */
    private int tag;
    /** 跳转页面编号 1001-1008 */
    private int activity;
    /** 跳转参数：key、title、code、id、action */
    private Map<String, Object> paramet;
    /** 是否保存到数据库 */
    private boolean issave;
    /** 接收消息的会员手机号 */
    private String mobile;
    /** 是否已读 */
    private boolean ishow;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgbody() {
        return msgbody;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getTag() {
        return tag;
    }

    public int getActivity() {
        return activity;
    }

    public Map<String, Object> getParamet() {
        return paramet;
    }

    public boolean isIssave() {
        return issave;
    }

    /**
     * Records whose message this is before it is stored.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Marks the message as read or unread.
     */
    public void setIshow(boolean ishow) {
        this.ishow = ishow;
    }
}
