/*
 * Sends the three delivery requests and routes each outcome to the attached view. Every method
 * passes an observable from the inherited api field to addSubscription, wrapped in a
 * SubscriberCallBack around an ApiCallback. Success goes to the matching View method, failure goes
 * to onFailure with its code and message, and onCompleted hides the loading indicator. The
 * constructor attaches the view, so mView is set before any request is made.
 */
package com.jalberia.onemoreagain.trade.feature.delivery;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.delivery.model.DeliverySchemeModel;
import com.jalberia.onemoreagain.trade.feature.delivery.model.GroupModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;

public class DeliveryPresenter extends RxPresenter<DeliveryContract.View> implements DeliveryContract.Presenter  {

    public DeliveryPresenter(DeliveryContract.View view) {
        attachView(view);
    }

    @Override
    public void getDeliveyScheme(String accessToken) {

        // Loading starts here before the subscription is made, and this callback's onStart stays
        // empty. The other two requests start loading in onStart instead.
        mView.showLoading();

        addSubscription(api.getDeliveyScheme(accessToken), new SubscriberCallBack<>(new ApiCallback<DeliverySchemeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DeliverySchemeModel model) throws IOException {
                mView.getDeliveySchemeSuccess(model);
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
    public void findGroupList(String accessToken, long accountId, int groupType) {

        addSubscription(api.findGroupList(accessToken, accountId, groupType), new SubscriberCallBack<>(new ApiCallback<List<GroupModel>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(List<GroupModel> model) throws IOException {
                mView.findGroupListSuccess(model);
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
    public void updateScheme(String accessToken, int kind, long groupId) {

        // The raw ApiCallback makes onSuccess receive an Object, and the response body is not
        // read.
        addSubscription(api.updateScheme(accessToken, kind, groupId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // Loading is hidden before the view is told of success, and onCompleted calls
                // hideLoading as well.
                mView.hideLoading();
                mView.updateSchemeSuccess();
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
