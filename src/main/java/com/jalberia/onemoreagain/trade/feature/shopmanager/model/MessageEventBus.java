/*
 * Carries one string payload as an event; the payload is set at construction and never changes.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.model;

/**
 * EventBus消息：店铺信息修改后通知门店信息页刷新 ("yes")
 */
public class MessageEventBus {

    private String message;

    public MessageEventBus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
