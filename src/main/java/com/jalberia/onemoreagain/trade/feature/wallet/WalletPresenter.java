/*
 * Serves each wallet request with one call on the inherited api object, wrapped in a
 * SubscriberCallBack around an anonymous ApiCallback and handed to addSubscription. Every callback
 * has the same shape: onSuccess forwards the response to the matching success method on mView,
 * onFailure passes the code and message to mView.onFailure, and onCompleted calls
 * mView.hideLoading. The methods differ only in the api call, the response type and whether
 * onStart calls showLoading. No fields are declared here; the view reference and api come from
 * RxPresenter.
 */
package com.jalberia.onemoreagain.trade.feature.wallet;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.PayBindModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {

    /**
     * Calls attachView with the given view at once, so it is attached before any request on the
     * new presenter can run.
     */
    public WalletPresenter(WalletContract.View view) {
        attachView(view);
    }

    @Override
    public void withdrawApplyList(String token, int offset, int rows) {
        // The token and paging values go to the api call untouched; the presenter does no checking
        // of its own.
        addSubscription(api.withdrawApplyList(token, offset, rows), new SubscriberCallBack<>(new ApiCallback<WithdrawModel>() {
            // Left empty, so paging through withdrawal applications never calls showLoading, while
            // onCompleted below still calls hideLoading.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(WithdrawModel model) throws IOException {
                // The whole response model goes to the view; unpacking its fields is left to the
                // screen.
                mView.getWithdrawApplyListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Errors are not handled here; the code and message go straight to the view's
                // onFailure.
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getWithdrawDetail(String token, long withdrawApplyId) {
        addSubscription(api.getWithdrawDetail(token, withdrawApplyId), new SubscriberCallBack<>(new ApiCallback<WithdrawDetailModel>() {
            // Empty like the list request above: the detail request starts without calling
            // showLoading.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(WithdrawDetailModel model) throws IOException {
                mView.getWithdrawDetailSuccess(model);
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
    public void getWithdrawAccount(String token) {
        addSubscription(api.getWithdrawAccount(token), new SubscriberCallBack<>(new ApiCallback<WithdrawAccountModel>() {
            @Override
            public void onStart() {
                // Unlike the list and detail requests, this one shows loading from the start, and
                // onCompleted hides it.
                mView.showLoading();
            }

            @Override
            public void onSuccess(WithdrawAccountModel model) throws IOException {
                mView.getWithdrawAccountSuccess(model);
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
    public void getLogList(String token, String kind, int offset, int pageSize, String startDate, String endDate) {
        // All six arguments pass on in the same order; kind, startDate and endDate go as given,
        // nulls included.
        addSubscription(api.getLogList(token, kind,offset, pageSize, startDate, endDate), new SubscriberCallBack<>(new ApiCallback<LogListModel>() {
            // Empty, so loading more log entries does not call showLoading.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LogListModel model) throws IOException {
                mView.getLogListSuccess(model);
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
    public void getLogDetail(String token, long balanceLogId) {
        addSubscription(api.getLogDetail(token, balanceLogId), new SubscriberCallBack<>(new ApiCallback<LogDetailModel>() {
            // No showLoading here either, matching the other detail and list requests that start
            // quietly.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LogDetailModel model) throws IOException {
                mView.getLogDetailSuccess(model);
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
    public void statRiseByOrderStat(String token, Integer recentDay, String startDate, String endDate, int offset, int rows) {
        // recentDay and the date range go out together; which one the server uses is not decided
        // here.
        addSubscription(api.statRiseByOrderStat(token, recentDay, startDate, endDate, offset, rows), new SubscriberCallBack<>(new ApiCallback<StatRiseByOrderStatModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(StatRiseByOrderStatModel model) throws IOException {
                mView.getStatRiseByOrderStatSuccess(model);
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
    public void findOneDayStatList(String token, String statDate) {
        // statDate is forwarded as a String, with no date parsing in the presenter.
        addSubscription(api.findOneDayStatList(token, statDate), new SubscriberCallBack<>(new ApiCallback<DayStatListModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(DayStatListModel model) throws IOException {
                mView.findOneDayStatListSuccess(model);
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
    public void getOrderStatDetail(String token, long orderId) {
        // orderId is a primitive long, so every call carries a value; no null reaches the api.
        addSubscription(api.getOrderStatDetail(token, orderId), new SubscriberCallBack<>(new ApiCallback<OrderStatDetailModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(OrderStatDetailModel model) throws IOException {
                mView.getOrderStatDetailSuccess(model);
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
    public void getAlipayBindInfo(String token) {
        // Both bind requests use PayBindModel, but the view gets only its result string.
        addSubscription(api.getAlipayBindInfo(token), new SubscriberCallBack<>(new ApiCallback<PayBindModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(PayBindModel model) throws IOException {
                // model.getResult() is read here, so the Alipay callback receives a String, not
                // the model.
                mView.getAlipayBindInfoSuccess(model.getResult());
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
    public void getWechatBindInfo(String token) {
        addSubscription(api.getWechatBindInfo(token), new SubscriberCallBack<>(new ApiCallback<PayBindModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(PayBindModel model) throws IOException {
                // Same unwrapping as the Alipay request, reported through getWechatBindInfoSuccess
                // instead.
                mView.getWechatBindInfoSuccess(model.getResult());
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
    public void deleteAccount(String token, String kind, String payPassWord) {
        // The raw ApiCallback leaves the response type unchecked, so onSuccess receives a plain
        // Object.
        addSubscription(api.deleteAccount(token, kind, payPassWord), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // The response body is ignored; success is signalled by the call alone.
                mView.deleteAccountSuccess();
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
    public void applyAdd(String token, String kind, String money, String payPassWord) {
        // kind, money and payPassWord go out as given; the presenter does not validate the amount
        // or password.
        addSubscription(api.applyAdd(token, kind, money, payPassWord), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // As with deleteAccount, the body is dropped and only the fact of success reaches
                // the view.
                mView.applyAddSuccess();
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
    public void getMemberDetail(String token, boolean nowDayStat) {
        // The api method is named memberDetail while the contract uses getMemberDetail; nowDayStat
        // is passed through unchanged.
        addSubscription(api.memberDetail(token, nowDayStat), new SubscriberCallBack<>(new ApiCallback<UserModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(UserModel model) throws IOException {
                // The member details arrive as the login feature's UserModel, the same type that
                // screen uses.
                mView.getMemberDetailSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                // Each request, whether or not its onStart called showLoading, ends by calling
                // hideLoading here.
                mView.hideLoading();
            }
        }));
    }
}
