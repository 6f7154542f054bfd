/*
 * Holds one withdrawal application's details as private fields with plain getters and setters and
 * no logic; the raw status and kind sit beside their display labels, several fields are typed
 * Object, and an empty nested class stands in for the old-property map.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * 从微钱包提现  申请详情页面的bean类
 */

public class WithdrawDetailModel {
    /**
     * Ids are primitive longs, so a missing value reads as 0 rather than null.
     */
    private long withdrawApplyId;
    private String group;
    private long targetId;
    /**
     * Apply and action dates are raw strings with no parsing or format check.
     */
    private String applyDate;
    /**
     * Money is a primitive double with no rounding, and reads 0.0 when unset.
     */
    private double money;
    /**
     * The numeric status and the kind are kept next to statusLabel and kindLabel; nothing here
     * keeps a code in step with its label, so setting one leaves the other unchanged.
     */
    private int status;
    /**
     * Typed Object, so the value has no compile-time type: readers must check it with instanceof
     * or use toString, and null is allowed; the same holds for actionerId, the bank and card
     * fields, realName and shopName.
     */
    private Object explain;
    private String actionDate;
    private Object actionerId;
    private Object bankId;
    private Object cardNumber;
    private Object realName;
    private Object bankName;
    private long systemAccountId;
    private String kind;
    private String accountName;
    private String accountRealName;
    private Object shopName;
    private String kindLabel;
    private String statusLabel;
    /**
     * Stored and returned by reference, so changes made through the object from getOldPropValueMap
     * act on the one held here.
     */
    private OldPropValueMapBean oldPropValueMap;

    public long getWithdrawApplyId() {
        return withdrawApplyId;
    }

    public void setWithdrawApplyId(long withdrawApplyId) {
        this.withdrawApplyId = withdrawApplyId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExplain() {
        return explain;
    }

    public void setExplain(Object explain) {
        this.explain = explain;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public Object getActionerId() {
        return actionerId;
    }

    public void setActionerId(Object actionerId) {
        this.actionerId = actionerId;
    }

    public Object getBankId() {
        return bankId;
    }

    public void setBankId(Object bankId) {
        this.bankId = bankId;
    }

    public Object getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Object cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Object getRealName() {
        return realName;
    }

    public void setRealName(Object realName) {
        this.realName = realName;
    }

    public Object getBankName() {
        return bankName;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public long getSystemAccountId() {
        return systemAccountId;
    }

    public void setSystemAccountId(long systemAccountId) {
        this.systemAccountId = systemAccountId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountRealName() {
        return accountRealName;
    }

    public void setAccountRealName(String accountRealName) {
        this.accountRealName = accountRealName;
    }

    public Object getShopName() {
        return shopName;
    }

    public void setShopName(Object shopName) {
        this.shopName = shopName;
    }

    public String getKindLabel() {
        return kindLabel;
    }

    public void setKindLabel(String kindLabel) {
        this.kindLabel = kindLabel;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public OldPropValueMapBean getOldPropValueMap() {
        return oldPropValueMap;
    }

    public void setOldPropValueMap(OldPropValueMapBean oldPropValueMap) {
        this.oldPropValueMap = oldPropValueMap;
    }

    /**
     * Declares no fields, so an instance carries no data beyond whether oldPropValueMap is null or
     * not.
     */
    public static class OldPropValueMapBean {
    }
}
