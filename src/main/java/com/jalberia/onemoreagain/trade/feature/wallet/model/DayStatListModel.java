/*
 * Holds one day's credited entries for the merchant account, parsed from a server reply; each
 * DataBean pairs an order id with its amount and a takeSeqNumber.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

import java.util.List;

/**
 * 商家账户某一日入账账款明细的bean类
 */

public class DayStatListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int takeSeqNumber;
        private long orderId;
        private double money;

        public int getTakeSeqNumber() {
            return takeSeqNumber;
        }

        public long getOrderId() {
            return orderId;
        }

        public double getMoney() {
            return money;
        }
    }
}
