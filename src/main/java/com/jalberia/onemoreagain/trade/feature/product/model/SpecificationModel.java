/*
 * Holds one specification of a commodity: its name, its price and a separate box fee, each read
 * and written through plain getters and setters.
 */
package com.jalberia.onemoreagain.trade.feature.product.model;

/**
 * 商品规格
 */
public class SpecificationModel {

    private String specName;
    /**
     * Kept apart from cutleryCost; nothing here adds the two together.
     */
    private double price;
    private double cutleryCost;//餐盒费

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCutleryCost() {
        return cutleryCost;
    }

    public void setCutleryCost(double cutleryCost) {
        this.cutleryCost = cutleryCost;
    }
}
