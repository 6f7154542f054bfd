/*
 * Holds one product's details as read-only values. These include the cover (a URL or a resource
 * id), name, category, price, the boxed-meal fee, minimum purchase quantity, the timed-sale mode
 * and its dates, a specification list, a FoodMaterial list and seven step texts. Every field has
 * only a getter, so a plain instance gives null, 0 or 0.0 for every value.
 */
package com.jalberia.onemoreagain.trade.feature.product.model;

import com.jalberia.onemoreagain.trade.feature.shopmanager.model.FoodMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailModel {

    private String coverUrl;
    private long coverResId;
    private String name;
    private long categoryId;
    private double price;
    private double cutleryCost;//餐盒费
    private int minimumPayuantity;//最小购买数量
    private int timedSalesModel;//1 不限时 2 限时销售
    /**
     * These dates are plain strings that are not parsed here; their meaning depends on
     * timedSalesModel.
     */
    private String tsmStartDate;
    private String tsmEndDate;
    private List<SpecificationModel> specList;
    /**
     * Declared as ArrayList instead of List, so getMenuList hands callers a concrete ArrayList.
     */
    private ArrayList<FoodMaterial> menuList;
    /**
     * Seven separate step fields instead of a list; any of them can be null.
     */
    private String step1;
    private String step2;
    private String step3;
    private String step4;
    private String step5;
    private String step6;
    private String step7;

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCoverResId() {
        return coverResId;
    }

    public String getName() {
        return name;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public double getPrice() {
        return price;
    }

    public double getCutleryCost() {
        return cutleryCost;
    }

    public int getMinimumPayuantity() {
        return minimumPayuantity;
    }

    public int getTimedSalesModel() {
        return timedSalesModel;
    }

    public String getTsmStartDate() {
        return tsmStartDate;
    }

    public String getTsmEndDate() {
        return tsmEndDate;
    }

    public List<SpecificationModel> getSpecList() {
        return specList;
    }

    public ArrayList<FoodMaterial> getMenuList() {
        return menuList;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return step2;
    }

    public String getStep3() {
        return step3;
    }

    public String getStep4() {
        return step4;
    }

    public String getStep5() {
        return step5;
    }

    public String getStep6() {
        return step6;
    }

    public String getStep7() {
        return step7;
    }
}
