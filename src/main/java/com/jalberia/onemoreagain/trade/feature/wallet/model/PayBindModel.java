/*
 * Holds one result string from a pay-binding response behind a plain getter and setter.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * 微钱包绑定支付时的返回数据的model
 */

public class PayBindModel {
    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
