/*
 * Turns the two review requests into API subscriptions and sends each lifecycle event to the
 * attached view. Both requests follow the same path: onStart shows loading, onSuccess calls the
 * request's own view method, onFailure passes the code and message on, and onCompleted hides
 * loading. The view is attached in the constructor and reached through mView.
 */
package com.jalberia.onemoreagain.trade.feature.comment;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.comment.model.CommentModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

public class CommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {

    /**
     * Attaches the view when the presenter is built; every callback below calls mView, so requests
     * depend on this attachment.
     */
    public CommentPresenter(CommentContract.View view) {
        attachView(view);
    }

    @Override
    public void getCommentList(String token, int offset, int pageSize) {
        // Offset and pageSize go to the server unchanged, and the whole returned model goes to the
        // view.
        addSubscription(api.getCommnetList(token, offset, pageSize), new SubscriberCallBack<>(new ApiCallback<CommentModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(CommentModel model) throws IOException {
                mView.getCommentListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void commentReply(String token, long orderCommentId, String replyContent) {
        // The reply's response body is not used, so a raw ApiCallback is enough; success only
        // tells the view that the reply went through.
        addSubscription(api.commentReply(token, orderCommentId, replyContent), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.commentReplySuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }
}
