/*
 * Holds one page of message-center entries; NotificationCenter_Fragment hands its data list
 * straight to the list adapter.
 */
package com.jalberia.onemoreagain.trade.feature.notification.model;

import java.util.List;

/**
 * 消息中心的消息列表
 */
public class MsgListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message with its title, body and date, all kept as the strings received.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String msgDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMsgDate() {
            return msgDate;
        }
    }
}
