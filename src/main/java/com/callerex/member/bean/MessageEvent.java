/*
 * Carries an order status text and an order number through EventBus.
 */
package com.callerex.member.bean;

/**
 * EventBus事件：夺宝订单状态和订单号
 */
public class MessageEvent {

    public String message;
    public Long rid;

    public MessageEvent(String message, Long rid) {
        this.message = message;
        this.rid = rid;
    }
}
