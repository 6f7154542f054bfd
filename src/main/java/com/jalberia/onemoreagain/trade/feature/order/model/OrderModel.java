/*
 * Holds one page of orders as a list of order records. Each record carries status, customer,
 * timing, money, discount, item and delivery details, plus cancellation and return data. Most
 * fields have only getters, but some also have setters, so app code can fill or adjust those parts
 * of an order. Each order nests a list of ordered items and a list of ManZengListBean entries.
 */
package com.jalberia.onemoreagain.trade.feature.order.model;

import java.util.List;

/**
 * 订单列表
 */
public class OrderModel {

    /**
     * The orders on this page, in the order received.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. Fields with setters can be written by app code; the others keep whatever the
     * response held.
     */
    public static class DataBean {
        /**
         * orderId is a long, and orderNumber below is a separate int field.
         */
        private long orderId;
        /**
         * status is a numeric code and statusLabel is separate text; both come from the response,
         * and nothing here keeps them consistent.
         */
        private int status;
        private String statusLabel;
        /**
         * Kept as a plain int; this class gives its values no meaning.
         */
        private int remindStatus;
        /**
         * takeSeqNumber is one of the writable fields, with a setter for app code.
         */
        private int takeSeqNumber;
        private int orderNumber;
        private String shopName;
        private String shopAddress;
        /**
         * appointmentTime is a separate string, and nothing here ties it to the appointment flag.
         */
        private boolean appointment;
        private String appointmentTime;
        /**
         * All dates and times are kept as strings in whatever form the response gives them;
         * nothing here parses them.
         */
        private String orderDate;
        private String payDate;
        private String orderFinishDate;
        private String receiveName;
        private String receiveMobilePhone;
        private String receiveAddress;
        /**
         * The coordinates are strings, but MapActivity.startActivity takes doubles, so callers
         * must parse them before opening the map.
         */
        private String receiveLatitude;
        private String receiveLongitude;
        private String remark;
        /**
         * The money fields are doubles, so sums can carry binary rounding error; for example, 0.1
         * + 0.2 gives 0.30000000000000004. payMoney, cutleryCost, deliveryCost and manjianMoney
         * have setters, while xinkeMoney and shouDanMoney are read-only.
         */
        private double payMoney;
        private double cutleryCost;
        private double deliveryCost;
        /**
         * Each discount pairs a text field with an amount: manjian with manjianMoney, xinke with
         * xinkeMoney, and shouDan with shouDanMoney.
         */
        private String manjian;
        private double manjianMoney;
        private String xinke;
        private double xinkeMoney;
        private String shouDan;
        private double shouDanMoney;
        /**
         * The items in the order; the setter replaces the whole list.
         */
        private List<CommodityListBean> commodityList;
        /**
         * Read-only list, where each entry holds just one name.
         */
        private List<ManZengListBean> manzengList;
        /**
         * deliverName and deliveryName are separate fields with their own getters, and neither
         * falls back to the other.
         */
        private String deliverName;
        private String deliveryName;
        private String deliverPhone;
        private String dispatchStatusLabel;
        /**
         * The user cancellation, busCancle cancellation and applyReturn events each keep a reason
         * and a date as strings.
         */
        private String userCancleReason;
        private String userCancleDate;
        private String busCancleReason;
        private String busCancleDate;
        private String applyReturnReason;
        private String applyReturnDate;

        public long getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public int getRemindStatus() {
            return remindStatus;
        }

        public int getTakeSeqNumber() {
            return takeSeqNumber;
        }

        public void setTakeSeqNumber(int takeSeqNumber) {
            this.takeSeqNumber = takeSeqNumber;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getOrderFinishDate() {
            return orderFinishDate;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveMobilePhone() {
            return receiveMobilePhone;
        }

        public void setReceiveMobilePhone(String receiveMobilePhone) {
            this.receiveMobilePhone = receiveMobilePhone;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveLatitude() {
            return receiveLatitude;
        }

        public String getReceiveLongitude() {
            return receiveLongitude;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getCutleryCost() {
            return cutleryCost;
        }

        public void setCutleryCost(double cutleryCost) {
            this.cutleryCost = cutleryCost;
        }

        public double getDeliveryCost() {
            return deliveryCost;
        }

        public void setDeliveryCost(double deliveryCost) {
            this.deliveryCost = deliveryCost;
        }

        public String getManjian() {
            return manjian;
        }

        public double getManjianMoney() {
            return manjianMoney;
        }

        public void setManjianMoney(double manjianMoney) {
            this.manjianMoney = manjianMoney;
        }

        public String getXinke() {
            return xinke;
        }

        public double getXinkeMoney() {
            return xinkeMoney;
        }

        public String getShouDan() {
            return shouDan;
        }

        public double getShouDanMoney() {
            return shouDanMoney;
        }

        public List<CommodityListBean> getCommodityList() {
            return commodityList;
        }

        public void setCommodityList(List<CommodityListBean> commodityList) {
            this.commodityList = commodityList;
        }

        public List<ManZengListBean> getManzengList() {
            return manzengList;
        }

        public String getDeliverName() {
            return deliverName;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public String getDispatchStatusLabel() {
            return dispatchStatusLabel;
        }

        public String getUserCancleReason() {
            return userCancleReason;
        }

        public String getUserCancleDate() {
            return userCancleDate;
        }

        public String getBusCancleReason() {
            return busCancleReason;
        }

        public String getbusCancleDate() {
            return busCancleDate;
        }

        public String getApplyReturnReason() {
            return applyReturnReason;
        }

        public String getApplyReturnDate() {
            return applyReturnDate;
        }

        /**
         * One ordered item with its name, unit price and quantity. No line total is stored, so a
         * caller multiplies them itself; for example, price 12.5 with quantity 2 gives 25.0.
         */
        public static class CommodityListBean {
            private String commodityName;
            private double price;
            private int quantity;

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }

        /**
         * Holds a single name, giveComName, with no price or quantity.
         */
        public static class ManZengListBean {
            private String giveComName;

            public String getGiveComName() {
                return giveComName;
            }
        }
    }
}
