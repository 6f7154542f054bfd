/*
 * Holds one industry category's display name and its category code, both filled by Gson and read
 * only through getters.
 */
package com.jalberia.onemoreagain.trade.feature.Register.model;

/**
 * 行业一级类目
 */
public class ClassfyModel {

    private String name;
    private String categoryCode;

    public String getName() {
        return name;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
