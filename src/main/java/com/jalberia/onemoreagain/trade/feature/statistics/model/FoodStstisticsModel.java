/*
 * Holds a dish sales ranking parsed from a server reply: a list of DataBean entries, each with a
 * commodity name, a price and a quantity.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.model;

import java.util.List;

/**
 * 菜品销量排行
 */
public class FoodStstisticsModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String commodityName;
        private double price;
        private int quantity;

        public String getCommodityName() {
            return commodityName;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
