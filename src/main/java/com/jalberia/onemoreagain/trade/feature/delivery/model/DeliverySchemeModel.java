/*
 * Holds one delivery-scheme result: two nested scheme records, system and packageDelivery, plus a
 * top-level agent and group id and name. The two nested classes declare the same fields and
 * accessors, so code that reads one reads the other the same way. No method computes or validates
 * anything; each setter stores its argument and each getter returns it. DeliveryPresenter hands a
 * filled instance to the view through getDeliveySchemeSuccess.
 */
package com.jalberia.onemoreagain.trade.feature.delivery.model;

public class DeliverySchemeModel {

    /**
     * Both nested records stay null until set, so a reader must check them before calling their
     * getters.
     */
    private SystemBean system;
    private PackageDeliveryBean packageDelivery;
    /**
     * These four top-level agent and group fields are separate from the same-named fields inside
     * each nested record, and no code here keeps them equal.
     */
    private long deliveryAgentId;
    private long deliveryGroupId;
    private String deliveryAgentName;
    private String deliveryGroupName;

    /**
     * Returns the stored nested object itself, not a copy, so changes made through it show in this
     * model.
     */
    public SystemBean getSystem() {
        return system;
    }

    public void setSystem(SystemBean system) {
        this.system = system;
    }

    public PackageDeliveryBean getPackageDelivery() {
        return packageDelivery;
    }

    public void setPackageDelivery(PackageDeliveryBean packageDelivery) {
        this.packageDelivery = packageDelivery;
    }

    /**
     * An unset id reads as 0, which the class does not tell apart from a real id of 0.
     */
    public long getDeliveryAgentId() {
        return deliveryAgentId;
    }

    public void setDeliveryAgentId(long deliveryAgentId) {
        this.deliveryAgentId = deliveryAgentId;
    }

    public long getDeliveryGroupId() {
        return deliveryGroupId;
    }

    public void setDeliveryGroupId(long deliveryGroupId) {
        this.deliveryGroupId = deliveryGroupId;
    }

    public String getDeliveryAgentName() {
        return deliveryAgentName;
    }

    public void setDeliveryAgentName(String deliveryAgentName) {
        this.deliveryAgentName = deliveryAgentName;
    }

    public String getDeliveryGroupName() {
        return deliveryGroupName;
    }

    public void setDeliveryGroupName(String deliveryGroupName) {
        this.deliveryGroupName = deliveryGroupName;
    }

    /**
     * One scheme record: pricing values, the owning account, a kind with its label, an enabled
     * flag, and the agent and group it names.
     */
    public static class SystemBean {

        /**
         * serviceSchemeId identifies this record, and nothing here checks it against the one in
         * the other nested record.
         */
        private long serviceSchemeId;
        private String createDate;
        private String updateDate;
        /**
         * The four doubles are stored as given, with no unit, range or rounding, so negative, NaN
         * or infinite values pass through unchanged.
         */
        private double startingCourse;
        private double startingPrice;
        private double priceMarkup;
        private double serviceRate;
        /**
         * group is a free string held beside the numeric deliveryGroupId and deliveryGroupName,
         * and the class does not link the three.
         */
        private String group;
        private long accountId;
        /**
         * kind and kindLabel are independent fields, so setting one does not change the other.
         */
        private int kind;
        private boolean isEnabled;
        private long deliveryAgentId;
        private long deliveryGroupId;
        private String deliveryAgentName;
        private String deliveryGroupName;
        private String kindLabel;

        public long getServiceSchemeId() {
            return serviceSchemeId;
        }

        public void setServiceSchemeId(long serviceSchemeId) {
            this.serviceSchemeId = serviceSchemeId;
        }

        /**
         * Dates are kept as strings, so their format is whatever the source supplied, and no
         * parsing happens here.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public double getStartingCourse() {
            return startingCourse;
        }

        public void setStartingCourse(double startingCourse) {
            this.startingCourse = startingCourse;
        }

        public double getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(double startingPrice) {
            this.startingPrice = startingPrice;
        }

        public double getPriceMarkup() {
            return priceMarkup;
        }

        public void setPriceMarkup(double priceMarkup) {
            this.priceMarkup = priceMarkup;
        }

        /**
         * serviceRate is a plain double; whether it is a fraction or a percentage is not fixed
         * here.
         */
        public double getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(double serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public long getAccountId() {
            return accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        /**
         * The getter is named isEnabled and the setter setEnabled, after the boolean field
         * isEnabled.
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * The parameter is named enabled, so the bare assignment reaches the field without this.
         */
        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public long getDeliveryAgentId() {
            return deliveryAgentId;
        }

        public void setDeliveryAgentId(long deliveryAgentId) {
            this.deliveryAgentId = deliveryAgentId;
        }

        public long getDeliveryGroupId() {
            return deliveryGroupId;
        }

        public void setDeliveryGroupId(long deliveryGroupId) {
            this.deliveryGroupId = deliveryGroupId;
        }

        public String getDeliveryAgentName() {
            return deliveryAgentName;
        }

        public void setDeliveryAgentName(String deliveryAgentName) {
            this.deliveryAgentName = deliveryAgentName;
        }

        public String getDeliveryGroupName() {
            return deliveryGroupName;
        }

        public void setDeliveryGroupName(String deliveryGroupName) {
            this.deliveryGroupName = deliveryGroupName;
        }

        public String getKindLabel() {
            return kindLabel;
        }

        public void setKindLabel(String kindLabel) {
            this.kindLabel = kindLabel;
        }
    }

    /**
     * Declares the same fields and types as SystemBean, with the group name, agent name and group
     * id in a different order. The order affects neither the accessors nor the values.
     */
    public static class PackageDeliveryBean {

        private long serviceSchemeId;
        private String createDate;
        private String updateDate;
        private double startingCourse;
        private double startingPrice;
        private double priceMarkup;
        private double serviceRate;
        private String group;
        private long accountId;
        private int kind;
        /**
         * isEnabled defaults to false, so a record whose flag was never set reads as disabled.
         */
        private boolean isEnabled;
        private long deliveryAgentId;
        private String deliveryGroupName;
        private String deliveryAgentName;
        private long deliveryGroupId;
        private String kindLabel;

        public long getServiceSchemeId() {
            return serviceSchemeId;
        }

        public void setServiceSchemeId(long serviceSchemeId) {
            this.serviceSchemeId = serviceSchemeId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public double getStartingCourse() {
            return startingCourse;
        }

        public void setStartingCourse(double startingCourse) {
            this.startingCourse = startingCourse;
        }

        public double getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(double startingPrice) {
            this.startingPrice = startingPrice;
        }

        public double getPriceMarkup() {
            return priceMarkup;
        }

        public void setPriceMarkup(double priceMarkup) {
            this.priceMarkup = priceMarkup;
        }

        public double getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(double serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public long getAccountId() {
            return accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public long getDeliveryAgentId() {
            return deliveryAgentId;
        }

        public void setDeliveryAgentId(long deliveryAgentId) {
            this.deliveryAgentId = deliveryAgentId;
        }

        public String getDeliveryGroupName() {
            return deliveryGroupName;
        }

        public void setDeliveryGroupName(String deliveryGroupName) {
            this.deliveryGroupName = deliveryGroupName;
        }

        public String getDeliveryAgentName() {
            return deliveryAgentName;
        }

        public void setDeliveryAgentName(String deliveryAgentName) {
            this.deliveryAgentName = deliveryAgentName;
        }

        public long getDeliveryGroupId() {
            return deliveryGroupId;
        }

        /**
         * deliveryGroupId is a long, like the outer model's deliveryGroupId, so values copy
         * between them without conversion.
         */
        public void setDeliveryGroupId(long deliveryGroupId) {
            this.deliveryGroupId = deliveryGroupId;
        }

        /**
         * kindLabel is returned as stored, and nothing derives it from kind.
         */
        public String getKindLabel() {
            return kindLabel;
        }

        public void setKindLabel(String kindLabel) {
            this.kindLabel = kindLabel;
        }
    }
}
