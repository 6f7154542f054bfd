/*
 * Read-only record of a delivery team, holding its numeric id and name, with getters only.
 */
package com.jalberia.onemoreagain.trade.feature.delivery.model;

/**
 * 配送团队
 */
public class GroupModel {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
