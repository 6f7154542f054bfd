/*
 * Holds one order's statistics as private fields with matching getters and setters, and no logic,
 * checks or derived values; money amounts and the service rate are doubles, identifiers are longs,
 * and dates, names, money source and pay-source label are plain strings.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

public class OrderStatDetailModel {

    /**
     * Identifiers are stored as long, so values beyond the int range stay intact; an unset id
     * reads as 0 because primitives cannot be null.
     */
    private long orderId;
    /**
     * Money amounts are primitive doubles with no rounding or scale of their own, so any
     * fixed-decimal display is left to whoever reads them; an unset amount reads as 0.0.
     */
    private double totalPrice;
    private double userExpend;
    private double returnMoney;
    private long userId;
    private double busExpend;
    private long merchantId;
    private double busEarnings;
    private double inCome;
    /**
     * Dates are kept as raw strings with no parsing or format check, so comparing or sorting them
     * works on the text unless a caller parses them.
     */
    private String orderDate;
    private double sysDeliveryEarnings;
    private double serverEarnings;
    private String statDate;
    private double privilegeMoney;
    /**
     * Nothing here limits the rate's range or fixes whether it is a fraction or a percentage.
     */
    private double serviceRate;
    private String userName;
    private String shopName;
    private String agentName;
    private String moneySource;
    private double cutleryCost;
    private double commodityCost;
    /**
     * An int, so an unset sequence number reads as 0.
     */
    private int takeSeqNumber;
    private String paySourceLabel;

    public long getOrderId() {
        return orderId;
    }

    /**
     * Setters assign without checks, so negative or zero values are stored as given.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getUserExpend() {
        return userExpend;
    }

    public void setUserExpend(double userExpend) {
        this.userExpend = userExpend;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getBusExpend() {
        return busExpend;
    }

    public void setBusExpend(double busExpend) {
        this.busExpend = busExpend;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public double getBusEarnings() {
        return busEarnings;
    }

    public void setBusEarnings(double busEarnings) {
        this.busEarnings = busEarnings;
    }

    public double getInCome() {
        return inCome;
    }

    public void setInCome(double inCome) {
        this.inCome = inCome;
    }

    public double getSysDeliveryEarnings() {
        return sysDeliveryEarnings;
    }

    /**
     * This setter takes an int, which Java widens to double on assignment, so a value set through
     * it has no fractional part.
     */
    public void setSysDeliveryEarnings(int sysDeliveryEarnings) {
        this.sysDeliveryEarnings = sysDeliveryEarnings;
    }

    public double getServerEarnings() {
        return serverEarnings;
    }

    public void setServerEarnings(double serverEarnings) {
        this.serverEarnings = serverEarnings;
    }

    public String getStatDate() {
        return statDate;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }

    public double getPrivilegeMoney() {
        return privilegeMoney;
    }

    public void setPrivilegeMoney(double privilegeMoney) {
        this.privilegeMoney = privilegeMoney;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMoneySource() {
        return moneySource;
    }

    public void setMoneySource(String moneySource) {
        this.moneySource = moneySource;
    }

    public double getCutleryCost() {
        return cutleryCost;
    }

    public void setCutleryCost(double cutleryCost) {
        this.cutleryCost = cutleryCost;
    }

    public double getCommodityCost() {
        return commodityCost;
    }

    public void setCommodityCost(double commodityCost) {
        this.commodityCost = commodityCost;
    }

    public int getTakeSeqNumber() {
        return takeSeqNumber;
    }

    public void setTakeSeqNumber(int takeSeqNumber) {
        this.takeSeqNumber = takeSeqNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPaySourceLabel() {
        return paySourceLabel;
    }

    public void setPaySourceLabel(String paySourceLabel) {
        this.paySourceLabel = paySourceLabel;
    }
}
