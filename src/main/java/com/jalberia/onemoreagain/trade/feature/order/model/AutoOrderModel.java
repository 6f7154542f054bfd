/*
 * Wraps a single boolean result from the auto-accept or auto-notify setting response, read through
 * isResult.
 */
package com.jalberia.onemoreagain.trade.feature.order.model;

/**
 * 自动接单 / 自动通知的设置
 */
public class AutoOrderModel {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
