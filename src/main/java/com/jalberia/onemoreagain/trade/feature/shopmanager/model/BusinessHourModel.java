/*
 * Holds one opening period as two time strings set at construction; there are no setters, so
 * changing a period means building a new instance.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.model;

/**
 * 一个营业时间段 (HH:mm)
 */
public class BusinessHourModel {

    private String beginTime;
    private String endTime;

    public BusinessHourModel(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
