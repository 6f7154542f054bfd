/*
 * Holds a page of balance log entries parsed from a server reply. LogListFragment hands data to
 * its adapter and uses each entry's balanceLogId to open the detail view.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

import java.util.List;

/**
 * 余额流水列表的bean类
 */

public class LogListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Carries a short descr in place of the kind and explain fields that LogDetailModel has.
     */
    public static class DataBean {
        private long balanceLogId;
        private String descr;
        private double change;
        private String status;
        private String createDate;
        private double balance;

        public long getBalanceLogId() {
            return balanceLogId;
        }

        public String getDescr() {
            return descr;
        }

        public double getChange() {
            return change;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public double getBalance() {
            return balance;
        }
    }
}
