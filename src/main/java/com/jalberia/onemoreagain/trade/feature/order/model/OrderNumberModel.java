/*
 * Holds the number of orders in each category as read-only values. The outer object wraps one
 * ResultBean, whose int counts have getters but no setters. No code in this class assigns
 * anything, so a plain instance gives a null result and every count is zero.
 */
package com.jalberia.onemoreagain.trade.feature.order.model;

/**
 * 各类订单的数量
 */
public class OrderNumberModel {

    /**
     * Only read in this class, so getResult returns null unless something outside this class fills
     * it; callers must check before reading counts.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int pendingNumber;
        private int remindNumber;
        private int applyReturnNumber;
        private int appointmentNumber;
        private int handingNumber;
        private int finishNumber;
        private int cancledNumber;
        private int returnedNumber;

        public int getPendingNumber() {
            return pendingNumber;
        }

        public int getRemindNumber() {
            return remindNumber;
        }

        public int getApplyReturnNumber() {
            return applyReturnNumber;
        }

        public int getAppointmentNumber() {
            return appointmentNumber;
        }

        public int getHandingNumber() {
            return handingNumber;
        }

        public int getFinishNumber() {
            return finishNumber;
        }

        public int getCancledNumber() {
            return cancledNumber;
        }

        public int getReturnedNumber() {
            return returnedNumber;
        }
    }
}
