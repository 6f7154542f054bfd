/*
 * Defines the settings contract: the View gets success callbacks for a phone change, a
 * pay-password change and the agreement HTML, and the Presenter starts those three requests.
 */
package com.jalberia.onemoreagain.trade.feature.setting;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;

public interface SettingContract {
    interface View extends BaseView {

        //更换手机号成功
        void updateMobilePhoneSuccess();

        //修改支付密码成功
        void updatePayPassWordSuccess();


        //获取用户协议成功
        void getUserAgreementSuccess(String html);

    }

    interface Presenter extends BasePresenter<View> {

        //更换手机号
        void updateMobilePhone(String token, String smsCode, String newMobilePhone, String payPassWord);

        //修改支付密码
        void updatePayPassWord(String token, String smsCode, String payPassWord);

        //获取用户协议
        void getUserAgreement();
    }
}
