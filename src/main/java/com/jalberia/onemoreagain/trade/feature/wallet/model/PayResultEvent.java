/*
 * Carries one success flag, passed to the constructor and read from the public field.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * Describe: 绑定支付后是否成功的
 */

public class PayResultEvent {
    public boolean isSuccess;
    public PayResultEvent(boolean success){
        this.isSuccess = success;
    }
}
