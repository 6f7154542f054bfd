/*
 * Holds a list of withdrawal applications parsed from a server reply; each DataBean has an id, an
 * apply date, an amount, an explanation and ready-made kind and status labels.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

import java.util.List;

/**
 * 微钱包提现申请列表的bean类
 */

public class WithdrawModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long withdrawApplyId;
        private String applyDate;
        private double money;
        private String explain;
        /**
         * Kind and status arrive as display labels, so no code here maps codes to text.
         */
        private String kindLabel;
        private String statusLabel;

        public long getWithdrawApplyId() {
            return withdrawApplyId;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public double getMoney() {
            return money;
        }

        public String getExplain() {
            return explain;
        }

        public String getKindLabel() {
            return kindLabel;
        }

        public String getStatusLabel() {
            return statusLabel;
        }
    }
}
