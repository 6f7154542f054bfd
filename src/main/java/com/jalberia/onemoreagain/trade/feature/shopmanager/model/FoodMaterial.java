/*
 * Holds one recipe ingredient and its amount, both as free text. It is Serializable, which lets
 * instances travel inside a Bundle or Intent.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.model;

import java.io.Serializable;

/**
 * 菜谱的食材与用量
 */
public class FoodMaterial implements Serializable {

    private String material;
    private String quantity;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
