/*
 * Holds per-day bill rows for the wallet, parsed from a server reply; each DataBean has a time
 * string, an int number and a double value.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

import java.util.List;

/**
 * 微钱包按日统计的账单列表的bean类
 */

public class StatRiseByOrderStatModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private int number;
        private double value;

        public String getTime() {
            return time;
        }

        public int getNumber() {
            return number;
        }

        public double getValue() {
            return value;
        }
    }
}
