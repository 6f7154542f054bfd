/*
 * Turns the three notification requests into API subscriptions and sends each lifecycle event to
 * the attached view. Every request follows the same path: onStart shows loading, onSuccess calls
 * that request's own view method, onFailure passes the code and message on, and onCompleted hides
 * loading. The view is attached in the constructor and reached through mView.
 */
package com.jalberia.onemoreagain.trade.feature.notification;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel;
import com.jalberia.onemoreagain.trade.feature.notification.model.NotificationModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

public class NotificationPresenter extends RxPresenter<NotificationContract.View> implements NotificationContract.Presenter {
    public NotificationPresenter(NotificationContract.View view) {
        attachView(view);
    }

    @Override
    public void getNoticeSetting(String token) {
        // Passes the whole settings model, one flag per notification type, to the view.
        addSubscription(api.getNoticeSetting(token), new SubscriberCallBack<>(new ApiCallback<NotificationModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(NotificationModel model) throws IOException {
                mView.getNoticeSettingSuccess(model);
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
    public void setNoticeSetting(String token, String noticeKey, boolean enable) {
        // noticeKey selects the notification type and enable is its new state. The response body
        // is not used, so a raw ApiCallback is enough and success carries no data.
        addSubscription(api.setNoticeSetting(token, noticeKey, enable), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.setNoticeSettingSuccess();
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
    public void getMsgList(String token, int offset, int pageSize) {
        // Offset and pageSize pass straight through; NotificationCenter_Fragment always sends
        // offset 0.
        addSubscription(api.getMsgList(token, offset, pageSize), new SubscriberCallBack<>(new ApiCallback<MsgListModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(MsgListModel model) throws IOException {
                mView.getMsgListSuccess(model);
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
