/*
 * Holds the detail of one balance log entry: its id, the change amount, the balance figure, and
 * the creation date, kind, explanation and status as strings. It has only getters, so it can be
 * filled only by something that sets fields directly, such as a JSON parser.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * 余额流水详情的bean类
 */

public class LogDetailModel {
    private long balanceLogId;
    private double change;
    private String createDate;
    private double balance;
    private String kind;
    private String explain;
    private String status;

    public long getBalanceLogId() {
        return balanceLogId;
    }

    public double getChange() {
        return change;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getBalance() {
        return balance;
    }

    public String getKind() {
        return kind;
    }

    public String getExplain() {
        return explain;
    }

    public String getStatus() {
        return status;
    }
}
