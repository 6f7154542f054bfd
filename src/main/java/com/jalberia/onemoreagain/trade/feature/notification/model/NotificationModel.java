/*
 * Read-only push settings with one on/off flag per notification type: new order, automatic order,
 * appointment, cancellation, reminder and refund. getNoticeSetting delivers this model to the
 * view.
 */
package com.jalberia.onemoreagain.trade.feature.notification.model;

/**
 * 消息推送设置：各类通知是否接收
 */
public class NotificationModel {
    private boolean enableNewOrder;
    private boolean enableAutomaticOrder;
    private boolean enableAppointment;
    private boolean enableCancleOrder;
    private boolean enableReminder;
    private boolean enableRefund;

    public boolean isEnableNewOrder() {
        return enableNewOrder;
    }

    public boolean isEnableAutomaticOrder() {
        return enableAutomaticOrder;
    }

    public boolean isEnableAppointment() {
        return enableAppointment;
    }

    public boolean isEnableCancleOrder() {
        return enableCancleOrder;
    }

    public boolean isEnableReminder() {
        return enableReminder;
    }

    public boolean isEnableRefund() {
        return enableRefund;
    }
}
