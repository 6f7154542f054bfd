/*
 * Defines what the shop-management screens and their presenter exchange. Each Presenter method
 * takes a session token and starts one server request. The View gets one success callback per
 * request, plus the loading and failure callbacks that the presenter also calls. Most success
 * callbacks carry no data, but the member-detail, order-phone, upload and predetermine callbacks
 * pass a value back.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;

import java.io.File;

public interface ShopContract {
    interface View extends BaseView {
        void updateBusStatusSuccess();

        void getMemberDetailSuccess(UserModel user);

        void updateOrderPhoneSuccess(String orderPhone);

        void updateShopNoticeSuccess();

        void uploadSuccess(UploadModel data);

        void updateBusinessLicenseSuccess();

        void updateBusinessHourSuccess();

        /**
         * Receives the predetermine state the view should show: the requested value after success
         * and its opposite after failure.
         */
        void updatePredetermineResult(boolean isPredetermine);
    }


    interface Presenter extends BasePresenter<View> {
        void updateBusStatus(String token,int busStatus);

        void getMemberDetail(String token, boolean isNowDayStat);

        void updateOrderPhone(String token, String orderPhone);

        void updateShopNotice(String token, String content);

        void upload(String token, File file);

        void updateBusinessLicense(String token, long srcId);

        void updateBusinessHour(String token, String busHour, boolean is24Hour);

        void updatePredetermine(String token, boolean isPredetermine, int minute, int advanceHour);

    }
}
