/*
 * Gson model of an activity list response: data holds one DataBean per activity, carrying an id, a
 * kind code, a title, four string fields arg1 to arg4, a timeout flag and a start and end date.
 */
package com.jalberia.onemoreagain.trade.feature.activity.model;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ShopActivity_Fragment passes this id to deleteActivity when a row is revoked.
         */
        private long activityId;
        private int kind;//1 满减 2 买赠 3 特价 4 首单 5 新客 6 折扣
        private String title;
        private String arg1;
        private String arg2;
        private String arg3;
        private String arg4;
        private boolean enableTimeout;//false 长期有效
        /**
         * Both dates stay as the strings received; nothing here parses them.
         */
        private String startDate;
        private String endDate;

        public long getActivityId() {
            return activityId;
        }

        public int getKind() {
            return kind;
        }

        public String getTitle() {
            return title;
        }

        public String getArg1() {
            return arg1;
        }

        public String getArg2() {
            return arg2;
        }

        public String getArg3() {
            return arg3;
        }

        public String getArg4() {
            return arg4;
        }

        public boolean isEnableTimeout() {
            return enableTimeout;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
