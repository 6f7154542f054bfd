/*
 * Holds one merchant's profile as a mutable bean: shop settings, scores, daily figures, balances,
 * location, category codes, and document image links with their ids. Every field is private and is
 * reached only through a getter and setter that return or store the value unchanged, with no
 * validation, defaults or derived values. No constructor is declared, so the implicit no-argument
 * one leaves numbers at zero, booleans false and references null until setters run. Implementing
 * Serializable lets a whole instance be written and read back, and every field goes with it
 * because none is transient.
 */
package com.jalberia.onemoreagain.trade.feature.login.model;

import java.io.Serializable;

/**
 * Java serialization walks every non-transient field, so each value stored in an Object-typed
 * field must itself be serializable when an instance is written, or writing throws
 * NotSerializableException.
 */
public class UserModel implements Serializable {

    /**
     * The three scores are float while the money amounts below are double, so a score widened to
     * double can show float rounding, such as 4.7f becoming 4.699999809265137.
     */
    private float overallScore;
    private float shopPackScore;
    private float shopTasteScore;
    /**
     * Both flags keep the is prefix in the field name but drop it in the setter, so bean-style
     * tools see properties named bindJpush and bus24Hour while field-based mappers see isBindJpush
     * and isBus24Hour; renaming either side changes which key those tools use.
     */
    private boolean isBindJpush;
    private boolean isBus24Hour;
    private String mobilePhone;
    /**
     * Zero is also the value before any setter call, so a zero id cannot tell an unset merchant
     * from one whose id really is zero.
     */
    private long merchantId;
    private String headImageUrl;
    private String shopName;
    private int salesVolume;
    /**
     * Amounts are held as double, so arithmetic on them follows binary rounding; for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double startPrice;
    private double deliveryCost;
    private double cutleryCost;
    private double averagePayMoney;
    /**
     * This and the other Object-typed fields accept any value, so readers must test the runtime
     * type before casting, since a wrong cast fails with ClassCastException.
     */
    private Object dist; //商家配送范围
    private Object averageDistTime;

    private String orderingPhone; // 出单打印手机号
    private String shopNotice; // 店铺公告
    private String businessTime; // 营业时间
    /**
     * Although named like a flag, this is an Object rather than a boolean, so it starts as null,
     * not false, and its getter is getIsSysDelivery.
     */
    private Object isSysDelivery;
    private String businessStartTime; //营业开始时间
    private String businessEndTime; //营业结束时间
    private int verifyStatus; //审核状态
    private Object commodityList; //商品分类list数据
    private Object activityList; //活动

    /**
     * Follows the same accessor pattern as the flags above: isPredetermine to read,
     * setPredetermine to write.
     */
    private boolean isPredetermine;
    /**
     * These ints carry no unit or range checks; the setters store whatever number they receive,
     * negatives included.
     */
    private int hour;
    private int remindTime;
    private int busStatus;
    /**
     * Daily figures and balances are plain stored values; nothing here adds, resets or relates
     * them, so keeping them consistent is up to whoever calls the setters.
     */
    private double dayTurnover;
    private int dayOrderNumber;
    private double canWithdrawBalance;
    private double waitBalance;


    /**
     * Address parts are independent strings; nothing combines them, so a full address must be
     * assembled by the caller.
     */
    private String province;
    private String city;
    private String area;
    private String town;
    private String address;
    private String topCategroyCode;
    private String categroyCode;
    /**
     * Coordinates are kept as strings, so they need parsing, for example with Double.parseDouble,
     * before numeric use, and that throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private String longitude;
    private String latitude;
    private String topCategoryName;
    private String developerName;
    private String developerPhone;
    private String deliveryGroupName;
    /**
     * Each document URL here has a matching numeric id below, except healthResUrl, which has no id
     * field.
     */
    private String businessLicenseResUrl;
    private String idcardFrontResUrl;
    private String idcardContraryResUrl;
    private String idcardHandResUrl;
    private String foodResUrl;
    private String healthResUrl;
    private String userName;

    /**
     * Ids and URLs are set through separate setters, so nothing keeps a pair in step; changing one
     * leaves the other as it was.
     */
    private long businessLicenseResId;
    private long idcardFrontResId;
    private long idcardContraryResId;
    private long idcardHandResId;
    private long foodResId;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public float getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(float overallScore) {
        this.overallScore = overallScore;
    }

    public float getShopPackScore() {
        return shopPackScore;
    }

    public void setShopPackScore(float shopPackScore) {
        this.shopPackScore = shopPackScore;
    }

    public float getShopTasteScore() {
        return shopTasteScore;
    }

    public void setShopTasteScore(float shopTasteScore) {
        this.shopTasteScore = shopTasteScore;
    }

    public boolean isBindJpush() {
        return isBindJpush;
    }

    public void setBindJpush(boolean bindJpush) {
        isBindJpush = bindJpush;
    }

    public boolean isBus24Hour() {
        return isBus24Hour;
    }

    public void setBus24Hour(boolean bus24Hour) {
        isBus24Hour = bus24Hour;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public double getCutleryCost() {
        return cutleryCost;
    }

    public void setCutleryCost(double cutleryCost) {
        this.cutleryCost = cutleryCost;
    }

    public double getAveragePayMoney() {
        return averagePayMoney;
    }

    public void setAveragePayMoney(double averagePayMoney) {
        this.averagePayMoney = averagePayMoney;
    }

    /**
     * Returns the stored reference itself, so changes made through a mutable object obtained here
     * also show up in this instance.
     */
    public Object getDist() {
        return dist;
    }

    /**
     * Stores the given reference without copying or checking it; null is accepted and later
     * returned as null.
     */
    public void setDist(Object dist) {
        this.dist = dist;
    }

    public Object getAverageDistTime() {
        return averageDistTime;
    }

    public void setAverageDistTime(Object averageDistTime) {
        this.averageDistTime = averageDistTime;
    }

    public String getOrderingPhone() {
        return orderingPhone;
    }

    public void setOrderingPhone(String orderingPhone) {
        this.orderingPhone = orderingPhone;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public Object getIsSysDelivery() {
        return isSysDelivery;
    }

    public void setIsSysDelivery(Object isSysDelivery) {
        this.isSysDelivery = isSysDelivery;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public Object getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(Object commodityList) {
        this.commodityList = commodityList;
    }

    public Object getActivityList() {
        return activityList;
    }

    public void setActivityList(Object activityList) {
        this.activityList = activityList;
    }

    public boolean isPredetermine() {
        return isPredetermine;
    }

    public void setPredetermine(boolean predetermine) {
        isPredetermine = predetermine;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(int busStatus) {
        this.busStatus = busStatus;
    }

    public double getDayTurnover() {
        return dayTurnover;
    }

    public void setDayTurnover(double dayTurnover) {
        this.dayTurnover = dayTurnover;
    }

    public int getDayOrderNumber() {
        return dayOrderNumber;
    }

    public void setDayOrderNumber(int dayOrderNumber) {
        this.dayOrderNumber = dayOrderNumber;
    }

    public double getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public void setCanWithdrawBalance(double canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public double getWaitBalance() {
        return waitBalance;
    }

    public void setWaitBalance(double waitBalance) {
        this.waitBalance = waitBalance;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTopCategroyCode() {
        return topCategroyCode;
    }

    public void setTopCategroyCode(String topCategroyCode) {
        this.topCategroyCode = topCategroyCode;
    }

    public String getCategroyCode() {
        return categroyCode;
    }

    public void setCategroyCode(String categroyCode) {
        this.categroyCode = categroyCode;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * No format check is made here, so any string, including an empty one or null, is kept.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTopCategoryName() {
        return topCategoryName;
    }

    public void setTopCategoryName(String topCategoryName) {
        this.topCategoryName = topCategoryName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getDeveloperPhone() {
        return developerPhone;
    }

    public void setDeveloperPhone(String developerPhone) {
        this.developerPhone = developerPhone;
    }

    public String getDeliveryGroupName() {
        return deliveryGroupName;
    }

    public void setDeliveryGroupName(String deliveryGroupName) {
        this.deliveryGroupName = deliveryGroupName;
    }

    public String getBusinessLicenseResUrl() {
        return businessLicenseResUrl;
    }

    public void setBusinessLicenseResUrl(String businessLicenseResUrl) {
        this.businessLicenseResUrl = businessLicenseResUrl;
    }

    public String getIdcardFrontResUrl() {
        return idcardFrontResUrl;
    }

    public void setIdcardFrontResUrl(String idcardFrontResUrl) {
        this.idcardFrontResUrl = idcardFrontResUrl;
    }

    public String getIdcardContraryResUrl() {
        return idcardContraryResUrl;
    }

    public void setIdcardContraryResUrl(String idcardContraryResUrl) {
        this.idcardContraryResUrl = idcardContraryResUrl;
    }

    public String getIdcardHandResUrl() {
        return idcardHandResUrl;
    }

    public void setIdcardHandResUrl(String idcardHandResUrl) {
        this.idcardHandResUrl = idcardHandResUrl;
    }

    public String getFoodResUrl() {
        return foodResUrl;
    }

    public void setFoodResUrl(String foodResUrl) {
        this.foodResUrl = foodResUrl;
    }

    public String getHealthResUrl() {
        return healthResUrl;
    }

    public void setHealthResUrl(String healthResUrl) {
        this.healthResUrl = healthResUrl;
    }

    public long getBusinessLicenseResId() {
        return businessLicenseResId;
    }

    /**
     * As with merchantId, 0 is both the default and a storable value, so it cannot mark a missing
     * id.
     */
    public void setBusinessLicenseResId(long businessLicenseResId) {
        this.businessLicenseResId = businessLicenseResId;
    }

    public long getIdcardFrontResId() {
        return idcardFrontResId;
    }

    public void setIdcardFrontResId(long idcardFrontResId) {
        this.idcardFrontResId = idcardFrontResId;
    }

    public long getIdcardContraryResId() {
        return idcardContraryResId;
    }

    public void setIdcardContraryResId(long idcardContraryResId) {
        this.idcardContraryResId = idcardContraryResId;
    }

    public long getIdcardHandResId() {
        return idcardHandResId;
    }

    public void setIdcardHandResId(long idcardHandResId) {
        this.idcardHandResId = idcardHandResId;
    }

    public long getFoodResId() {
        return foodResId;
    }

    public void setFoodResId(long foodResId) {
        this.foodResId = foodResId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Like every setter here, replaces the value outright and accepts null.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
