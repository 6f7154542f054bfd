/*
 * Runs the login screen's network calls and reports each outcome to the attached view. Each method
 * registers an api request through addSubscription together with a callback. Results go to the
 * view's success methods, and errors go to onFailure or getMemberDetailFailure. The constructor
 * attaches the view, so calls made right after construction already have a view to report to.
 * Where loading is hidden differs by method and is noted at each one.
 */
package com.jalberia.onemoreagain.trade.feature.login;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.login.model.LoginModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

/**
 *实现协议
 *Presenter就是指 Activity和 框架中间连接的部分
 */

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view){
        // Attaching here means the presenter is never without a view.
        attachView(view);
    }


    @Override
    public void accountLogin(String userName, String passWord) {
        addSubscription(api.accountLogin(userName, passWord), new SubscriberCallBack<>(new ApiCallback<LoginModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LoginModel loginModel) throws IOException {
                // Only the token is passed on. The loading indicator is not hidden on success,
                // only in onFailure.
                mView.loginSuccess(loginModel.getToken());
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void phoneLogin(String mobilePhone, String msgCode) {
        // Same callbacks as accountLogin, but the request carries a phone number and an SMS code.
        addSubscription(api.mobileLogin(mobilePhone, msgCode), new SubscriberCallBack<>(new ApiCallback<LoginModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LoginModel loginModel) throws IOException {
                mView.loginSuccess(loginModel.getToken());
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void getMemberDetail(String accessToken, boolean getStat) {
        // getStat is forwarded unchanged to api.memberDetail.
        addSubscription(api.memberDetail(accessToken, getStat), new SubscriberCallBack<>(new ApiCallback<UserModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserModel userModel) throws IOException {
                mView.getMemberDetailSuccess(userModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Errors go to getMemberDetailFailure, not the shared onFailure, and the code is
                // dropped.
                mView.getMemberDetailFailure(msg);
            }

            @Override
            public void onCompleted() {
                // Loading is hidden in onCompleted rather than in onSuccess or onFailure.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void sendMsg(String phone) {
        // A raw ApiCallback is used, so the response body arrives as Object and is ignored; only
        // success matters.
        addSubscription(api.sendMsgCode(phone), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o) throws IOException {
                mView.sendMsgSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Reports through onFailure but leaves hiding the loading indicator to
                // onCompleted.
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();

            }
        }));
    }
}
