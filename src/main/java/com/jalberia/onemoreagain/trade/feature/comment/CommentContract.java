/*
 * Defines what the review screen and its presenter exchange: the presenter fetches a page of
 * reviews or posts a reply, and reports each result through the view's matching success callback.
 */
package com.jalberia.onemoreagain.trade.feature.comment;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.comment.model.CommentModel;

public interface CommentContract {
    interface View extends BaseView {
        void getCommentListSuccess(CommentModel model);

        void commentReplySuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 评价列表
         */
        void getCommentList(String token, int offset, int pageSize);

        /**
         * 回复评价
         */
        void commentReply(String token, long orderCommentId, String replyContent);
    }
}
