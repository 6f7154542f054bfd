/*
 * Holds one entry of the shop management grid, an int image reference and a title, both fixed at
 * construction.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.model;

/**
 * 店铺管理 九宫格的一项：图标和标题
 */
public class ShopManager_Model {

    private int img;
    private String title;

    public ShopManager_Model(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
