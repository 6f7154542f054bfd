/*
 * Wraps one element of the mixed product list. It is either a category header (TYPE_HEADER,
 * holding classify) or a product row (TYPE_ITEM, holding commodity), depending on which
 * constructor is used. categoryId ties an element to its category. Readers pick the payload by
 * type, so the other payload stays null.
 */
package com.jalberia.onemoreagain.trade.feature.product.model;

public class ProductMultiModel {
    /**
     * These values only need to be distinct and to match the types the adapter registers layouts
     * for.
     */
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_ITEM = 101;
    private int itemType;
    private CategoryListModel.DataBean classify;
    private CommodityListModel.DataBean commodity;
    private long categoryId;

    /**
     * Leaves both payloads null and categoryId at 0.
     */
    public ProductMultiModel(int itemType) {
        this.itemType = itemType;
    }

    public ProductMultiModel(int itemType, CategoryListModel.DataBean classify,long categoryId){
        this.itemType = itemType;
        this.classify = classify;
        this.categoryId = categoryId;
    }

    public ProductMultiModel(int itemType, CommodityListModel.DataBean commodity,long categoryId){
        this.itemType = itemType;
        this.commodity = commodity;
        this.categoryId = categoryId;
    }

    public CommodityListModel.DataBean getCommodity() {
        return commodity;
    }

    public CategoryListModel.DataBean getClassify() {
        return classify;
    }

    public void setClassify(CategoryListModel.DataBean classify) {
        this.classify = classify;
    }

    public void setCommodity(CommodityListModel.DataBean commodity) {
        this.commodity = commodity;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
