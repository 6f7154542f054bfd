/*
 * Holds a commodity list parsed from a server reply: the list sits in data, and each DataBean
 * carries one item's ids, name, cover image URL, price and sale status.
 */
package com.jalberia.onemoreagain.trade.feature.product.model;

import java.util.List;

/**
 * 商品列表
 */
public class CommodityListModel {

    /**
     * Stays null unless something fills it, since the class has neither a setter nor an
     * initializer for it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long commodityId;
        private long categoryId;
        private String name;
        private String coverUrl;
        private double price;
        private int status;//1 已下架 2 销售中

        public long getCommodityId() {
            return commodityId;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter in DataBean, so status is the one field a caller can change
         * after parsing.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
