/*
 * Generic wrapper that exposes a response's data list of T, so one class serves any list payload.
 */
package com.jalberia.onemoreagain.trade.feature.Register.model;

import java.util.List;

/**
 * 列表数据的外层：{"data":[...]}
 */
public class GroupModelclass<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
