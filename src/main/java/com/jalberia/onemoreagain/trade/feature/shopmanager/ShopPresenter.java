/*
 * Sends each shop-setting change to the server and routes the outcome back to the attached view.
 * Every method hands an api call to addSubscription, together with a SubscriberCallBack wrapping
 * an ApiCallback. That callback forwards success to the matching View method and failure to
 * onFailure, and in most methods it hides the loading indicator on completion. Where loading is
 * shown differs: some methods call showLoading before subscribing, others in onStart, and some not
 * at all.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShopPresenter extends RxPresenter<ShopContract.View> implements ShopContract.Presenter {


    /**
     * Attaches the view at construction, so the callbacks below can report through mView from the
     * first request on.
     */
    public ShopPresenter(ShopContract.View view) {
        attachView(view);
    }

    @Override
    public void updateBusStatus(String token, int busStatus) {
        // Loading is shown before the request is subscribed, which is why onStart below is left
        // empty.
        mView.showLoading();
        // ApiCallback is used raw here, so onSuccess receives an untyped Object, and this method
        // ignores it.
        addSubscription(api.updateBusStatus(token,busStatus), new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateBusStatusSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getMemberDetail(String token, boolean isNowDayStat) {
        // The boolean is passed straight through to memberDetail, and the resulting UserModel
        // reaches the view unchanged.
        addSubscription(api.memberDetail(token,isNowDayStat),new SubscriberCallBack<>(new ApiCallback<UserModel>(){

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(UserModel model) throws IOException {
                mView.getMemberDetailSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateOrderPhone(String token, final String orderPhone) {
        mView.showLoading();
        addSubscription(api.updateOrderingPhone(token,orderPhone), new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // Echoes the number that was sent rather than anything from the response, so the
                // view can show it without reloading; this capture is why the parameter is final.
                mView.updateOrderPhoneSuccess(orderPhone);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateShopNotice(String token, String content) {
        addSubscription(api.updateShopNotice(token,content),new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateShopNoticeSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateBusinessLicense(String token, long businessLicenseResId) {
        addSubscription(api.updateBusinessLicense(token,businessLicenseResId),new SubscriberCallBack<>(new ApiCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateBusinessLicenseSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {mView.hideLoading();
            }
        }));
    }

    @Override
    public void upload(String token, File file) {
        // Wraps the file in a body typed multipart/form-data; OkHttp reads the file contents when
        // the request body is written, not here.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file as the form field named file and keeps its own name, e.g. a file at
        // /cache/a.jpg goes up as field file with file name a.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscription(api.upload(token,body),new SubscriberCallBack<>(new ApiCallback<UploadModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UploadModel model) throws IOException {
                mView.uploadSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Hides the loading indicator here because onCompleted in this callback does
                // nothing.
                mView.hideLoading();
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void updateBusinessHour(String token, String busHour, boolean is24Hour) {
        // busHour is a comma-separated list of start-end ranges, or null when is24Hour is true, as
        // BusinessHourFragment sends it.
        addSubscription(api.updateBusHour(token,busHour,is24Hour),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) {
                mView.updateBusinessHourSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updatePredetermine(String token, final boolean isPredetermine, int minute, int advanceHour) {
        // minute and advanceHour go to the server unchanged; the presenter does not check their
        // range.
        addSubscription(api.updatePredetermine(token,isPredetermine,minute,advanceHour),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) {
                mView.updatePredetermineResult(isPredetermine);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Gives the view the opposite of the requested value so the shown state returns to
                // what it was before the request; e.g. asking to enable leads to
                // updatePredetermineResult(false), then the error is shown.
                mView.updatePredetermineResult(!isPredetermine);
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }
}
