/*
 * Holds one page of customer reviews from the review-list request; CommentFragment hands its data
 * list straight to the list adapter. Fields have only getters, so app code reads them but never
 * changes them.
 */
package com.jalberia.onemoreagain.trade.feature.comment.model;

import java.util.List;

/**
 * 顾客评价列表
 */
public class CommentModel {

    /**
     * The reviews on this page, passed unchanged to the adapter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One review, with its author, text, reply and scores.
     */
    public static class DataBean {

        /**
         * Identifies the review when a reply is posted; CommentFragment.reply reads it from the
         * row that was tapped.
         */
        private long orderCommentId;
        private String userHeadImageUrl;
        private String userName;
        private String appraiseDate;
        private String content;
        private String replyContent;
        /**
         * Three separate float scores, kept as received.
         */
        private float distScore;
        private float shopTasteScore;
        private float shopPackScore;
        private List<ComListBean> comList;

        public long getOrderCommentId() {
            return orderCommentId;
        }

        public String getUserHeadImageUrl() {
            return userHeadImageUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getAppraiseDate() {
            return appraiseDate;
        }

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public float getDistScore() {
            return distScore;
        }

        public float getShopTasteScore() {
            return shopTasteScore;
        }

        public float getShopPackScore() {
            return shopPackScore;
        }

        public List<ComListBean> getComList() {
            return comList;
        }

        /**
         * One entry in a review's comList: a name plus a good flag.
         */
        public static class ComListBean {

            private String comName;
            private boolean good;

            public String getComName() {
                return comName;
            }

            public boolean isGood() {
                return good;
            }
        }
    }
}
