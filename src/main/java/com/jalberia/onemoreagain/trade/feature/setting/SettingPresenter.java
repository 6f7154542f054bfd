/*
 * Turns settings requests into network calls and reports their outcomes to the attached View. The
 * two account updates go through addSubscription with an ApiCallback that shows loading on start,
 * reports success or failure, and hides loading on completion. The agreement fetch subscribes
 * directly and passes the raw response body on as a string.
 */
package com.jalberia.onemoreagain.trade.feature.setting;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {
    /**
     * The View is attached here, before any request method can be called, so the callbacks below
     * have a View to report to.
     */
    public SettingPresenter(SettingContract.View view) {
        attachView(view);
    }

    @Override
    public void updateMobilePhone(String token, String smsCode, String newMobilePhone, String payPassWord) {


        // The response model is ignored, so the View learns only that the change succeeded.
        addSubscription(api.updateMobilePhone(token, smsCode, newMobilePhone, payPassWord), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateMobilePhoneSuccess();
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
    public void updatePayPassWord(String token, String smsCode, String payPassWord) {


        // Same callback flow as updateMobilePhone, ending in updatePayPassWordSuccess.
        addSubscription(api.updatePayPassWord(token, smsCode, payPassWord), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updatePayPassWordSuccess();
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
    public void getUserAgreement() {
        // The request runs on the IO scheduler and both consumers run on the Android main thread,
        // so they can touch the View directly.
        api.getUserAgreement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The whole body is read into one String and handed over as HTML.
                        mView.getUserAgreementSuccess(responseBody.string());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, whatever its cause, reaches the View as code 0 with one
                        // fixed network-error message.
                        mView.onFailure(0, "网络异常,请稍候再试");
                    }
                });
    }

}
