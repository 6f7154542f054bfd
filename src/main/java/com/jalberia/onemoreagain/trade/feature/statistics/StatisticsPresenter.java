/*
 * Fetches three statistics datasets (money, user and commodity) for an attached
 * StstisticsContract.View and passes each result to the matching success callback. Each request is
 * registered through addSubscription with a SubscriberCallBack that wraps an ApiCallback. The view
 * therefore gets showLoading, then getXxxSuccess or onFailure(code, msg), and hideLoading from
 * onCompleted. The view is attached in the constructor, so mView is set before any request method
 * can run.
 */
package com.jalberia.onemoreagain.trade.feature.statistics;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

public class StatisticsPresenter extends RxPresenter<StstisticsContract.View> implements StstisticsContract.Presenter {

    public StatisticsPresenter(StstisticsContract.View view) {
        // Attaching here ties this presenter to exactly one view for its lifetime; every callback
        // below writes to mView.
        attachView(view);
    }

    @Override
    public void getMoneyStatList(String token, int recentDay, String startReportDate, String endReportDate) {
        // Unlike the other two requests, loading is shown directly before subscribing, and onStart
        // stays empty.
        mView.showLoading();
        // BusinessStatistics_Fragment calls this with recentDay 0 and null start and end dates;
        // all four arguments reach the api call unchanged.
        addSubscription(api.getMoneyStatList(token, recentDay, startReportDate, endReportDate), new SubscriberCallBack<>(new ApiCallback<BusinessStatisticsModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BusinessStatisticsModel businessStatisticsModel) throws IOException {
                // The model is handed over as received; the view reads its current and pre parts
                // without checks.
                mView.getMoneyStatListSuccess(businessStatisticsModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error code and message are forwarded untouched; how they are shown is up to
                // the view.
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading is tied to completion rather than to success, so it pairs with the
                // earlier showLoading.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getUserStatList(String token, int recentDay, String startReportDate, String endReportDate) {
        addSubscription(api.getUserStatList(token, recentDay, startReportDate, endReportDate), new SubscriberCallBack<>(new ApiCallback<UserStatisticsModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(UserStatisticsModel userStatisticsModel) throws IOException {
                mView.getUserStatListSuccess(userStatisticsModel);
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
    public void getComStatList(String token, int recentDay, String startReportDate, String endReportDate, int orderBy) {
        // orderBy is forwarded as given, together with the same token and date arguments the other
        // two queries take.
        addSubscription(api.getComStatList(token, recentDay, startReportDate, endReportDate, orderBy), new SubscriberCallBack<>(new ApiCallback<FoodStstisticsModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(FoodStstisticsModel foodStstisticsModel) throws IOException {
                mView.getComStatListSuccess(foodStstisticsModel);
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
}
