/*
 * Holds one business statistics response. A CurrentBean carries seven figures for the reported
 * period, a PreBean carries the same seven fields for the earlier period, and diffDay is an
 * integer. Both beans are plain mutable holders filled through their setters.
 * BusinessStatistics_Fragment shows current amounts with amount_unit, and pre amounts with
 * businessststist_preamount beside them.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.model;

public class BusinessStatisticsModel {

    /**
     * Null until setCurrent runs, and BusinessStatistics_Fragment reads it without a null check,
     * so it must be present before the model is displayed.
     */
    private CurrentBean current;
    /**
     * The same rule applies to pre, which the fragment also dereferences directly.
     */
    private PreBean pre;
    private int diffDay;

    public CurrentBean getCurrent() {
        return current;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    public PreBean getPre() {
        return pre;
    }

    public void setPre(PreBean pre) {
        this.pre = pre;
    }

    public int getDiffDay() {
        return diffDay;
    }

    public void setDiffDay(int diffDay) {
        this.diffDay = diffDay;
    }

    /**
     * Amounts are doubles and counts are ints. A field that is never set keeps Java's default of
     * 0, so a partial response shows zeros instead of failing.
     */
    public static class CurrentBean {

        private double turnover;
        private double expend;
        private double income;
        /**
         * orderNumber and invalidOrderNumber are shown as plain integers; the fragment appends an
         * empty string instead of applying a format pattern.
         */
        private int orderNumber;
        private double unitOrderPrice;
        private int invalidOrderNumber;
        /**
         * invalidMoney is carried here but is not among the values BusinessStatistics_Fragment
         * writes to its TextViews.
         */
        private double invalidMoney;

        public double getTurnover() {
            return turnover;
        }

        public void setTurnover(double turnover) {
            this.turnover = turnover;
        }

        public double getExpend() {
            return expend;
        }

        public void setExpend(double expend) {
            this.expend = expend;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public double getUnitOrderPrice() {
            return unitOrderPrice;
        }

        public void setUnitOrderPrice(double unitOrderPrice) {
            this.unitOrderPrice = unitOrderPrice;
        }

        public int getInvalidOrderNumber() {
            return invalidOrderNumber;
        }

        public void setInvalidOrderNumber(int invalidOrderNumber) {
            this.invalidOrderNumber = invalidOrderNumber;
        }

        public double getInvalidMoney() {
            return invalidMoney;
        }

        public void setInvalidMoney(double invalidMoney) {
            this.invalidMoney = invalidMoney;
        }
    }

    /**
     * Declared as its own class with the same seven fields as CurrentBean, so the two are distinct
     * types: a method taking one cannot accept the other.
     */
    public static class PreBean {

        private double turnover;
        private double expend;
        private double income;
        private int orderNumber;
        private double unitOrderPrice;
        /**
         * Counts from this bean are shown with a fixed text prefix rather than through a format
         * pattern.
         */
        private int invalidOrderNumber;
        private double invalidMoney;

        public double getTurnover() {
            return turnover;
        }

        public void setTurnover(double turnover) {
            this.turnover = turnover;
        }

        public double getExpend() {
            return expend;
        }

        public void setExpend(double expend) {
            this.expend = expend;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public double getUnitOrderPrice() {
            return unitOrderPrice;
        }

        public void setUnitOrderPrice(double unitOrderPrice) {
            this.unitOrderPrice = unitOrderPrice;
        }

        public int getInvalidOrderNumber() {
            return invalidOrderNumber;
        }

        public void setInvalidOrderNumber(int invalidOrderNumber) {
            this.invalidOrderNumber = invalidOrderNumber;
        }

        public double getInvalidMoney() {
            return invalidMoney;
        }

        public void setInvalidMoney(double invalidMoney) {
            this.invalidMoney = invalidMoney;
        }
    }
}
