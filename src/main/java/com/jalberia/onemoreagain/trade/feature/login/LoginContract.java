/*
 * Pairs the login screen's callbacks with the requests its presenter serves: password login,
 * SMS-code login, member detail lookup and sending a code.
 */
package com.jalberia.onemoreagain.trade.feature.login;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;

/**
 * 登录协议
 */

public interface LoginContract {

    interface View extends BaseView {

        /**
         * Receives the access token from either login request.
         */
        void loginSuccess(String accessToken);

        void sendMsgSuccess();

        void getMemberDetailSuccess(UserModel userModel);

        /**
         * Receives only the message, not the error code.
         */
        void getMemberDetailFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void accountLogin(String userName,String passWord);

        void phoneLogin(String mobilePhone, String msgCode);

        /**
         * getStat is passed through unchanged to the member detail request.
         */
        void getMemberDetail(String accessToken,boolean getStat);

        void sendMsg(String phone);
    }

}
