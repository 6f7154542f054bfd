/*
 * Fetches one list and reports it to the view. getlist hands the api request and a
 * SubscriberCallBack wrapping an ApiCallback to addSubscription. The callback's hooks forward to
 * the inherited mView: loading is shown at start, then the model or the error code and message is
 * passed on, and loading is hidden on completion.
 */
package com.jalberia.onemoreagain.trade.feature.Register.view;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

public class RegistPresenter extends RxPresenter<RegistContract.View> implements RegistContract.Presenter {

    public RegistPresenter(RegistContract.View view) {
        attachView(view);
    }

    @Override
    public void getlist() {
        // The api call gets a fixed string argument, so nothing from the view shapes this request.
        addSubscription(api.gettopTypeList("123456"), new SubscriberCallBack<>(new ApiCallback<GroupModelclass<ClassfyModel>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(GroupModelclass<ClassfyModel> model) throws IOException {
                mView.getlistSuccess(model);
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
