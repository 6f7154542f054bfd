/*
 * Holds the extra fields of a JPush notification, an order id and a sign value, both as strings
 * with getters and setters.
 */
package com.jalberia.onemoreagain.trade.feature.notification.model;

/**
 * 极光推送通知的附加字段(extras)
 */
public class JPushModel {
    private String orderId;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
