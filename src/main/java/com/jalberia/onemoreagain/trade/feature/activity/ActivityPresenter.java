/*
 * Turns each ActivityContract request into one api call and routes the outcome back to the view.
 * Every request method passes the api observable and a SubscriberCallBack wrapping an ApiCallback
 * to addSubscription. The callback's hooks forward to the inherited mView: onFailure passes the
 * code and message through unchanged, and onCompleted calls hideLoading. Position arguments never
 * reach the server; they are held only by the callbacks and echoed to the view's success methods.
 */
package com.jalberia.onemoreagain.trade.feature.activity;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.Map;

/**
 * api, mView, attachView and addSubscription are not declared in this class; they come from the
 * RxPresenter hierarchy.
 */
public class ActivityPresenter extends RxPresenter<ActivityContract.View> implements ActivityContract.Presenter {

    /**
     * Attaches the given view at construction, so it is in place before any request method on this
     * instance runs.
     */
    public ActivityPresenter(ActivityContract.View view) {
        attachView(view);
    }

    @Override
    public void getJoinedActivityList(String token, int offset, int rows) {
        // offset and rows go to the api unchanged, and no bounds are checked here, so zero or
        // negative values reach the server as given.
        addSubscription(api.getJoinedActivityList(token, offset, rows), new SubscriberCallBack<>(new ApiCallback<ActivityModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ActivityModel model) throws IOException {
                mView.getJoinedActivityListSuccess(model);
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

    /**
     * This method is not part of ActivityContract.Presenter, so it can be reached only through an
     * ActivityPresenter reference. It sends the same arguments plus a fixed extra int and reports
     * through getJoinedActivityListSuccess. The view therefore cannot tell which of the two
     * joined-list requests answered.
     */
    public void getJoinedActivityListcopy(String token, int offset, int rows)
    {
        addSubscription(api.getJoinedActivityListcopy(token, offset, rows,1), new SubscriberCallBack<>(new ApiCallback<ActivityModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ActivityModel model) throws IOException {
                mView.getJoinedActivityListSuccess(model);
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
    public void getUnjoinActivityList(String token) {
        // Only the token is sent; this list request carries no paging arguments.
        addSubscription(api.getUnjoinActivityList(token), new SubscriberCallBack<>(new ApiCallback<ActivityModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ActivityModel model) throws IOException {
                mView.getUnjoinActivityListSuccess(model);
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
    public void getCommodityList(String token, Long activityId, int offset, int rows) {
        addSubscription(api.getCommodityList(token, activityId), new SubscriberCallBack<>(new ApiCallback<CommodityListModel>() {
            // onStart is left empty, so this read requests no loading indicator;
            // getActivityComList does the same.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommodityListModel model) throws IOException {
                mView.getCommodityListSuccess(model);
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
    public void getActivityComList(String token, boolean isMerchantJoined) {
        // isMerchantJoined is forwarded unchanged, and the result arrives as a CommodityListModel,
        // the same model type getCommodityList delivers.
        addSubscription(api.getActivityComList(token, isMerchantJoined), new SubscriberCallBack<>(new ApiCallback<CommodityListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommodityListModel model) throws IOException {
                mView.getActivityComListSuccess(model);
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
    public void shopActivityAdd(Map<String, Object> map) {
        // Uses a raw ApiCallback, so onSuccess receives the body as a plain Object. The body is
        // ignored, and only shopActivityAddSuccess is signalled.
        addSubscription(api.shopActivityAdd(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.shopActivityAddSuccess();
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
    public void joinActivity(String token, long activityId, int pos) {
        // activityId goes to the api, while pos stays in the callback. For example,
        // joinActivity(token, 42L, 3) sends the token and 42, and a success calls
        // joinActivitySuccess(3).
        addSubscription(api.joinActivity(token, activityId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.joinActivitySuccess(pos);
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
    public void deleteActivity(String token, long activityId, int pos) {
        // Follows the same pattern as joinActivity: pos is only echoed, so deleteActivity(token,
        // 7L, 0) ends in deleteActivitySuccess(0), and the response body is never read.
        addSubscription(api.deleteActivity(token, activityId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.deleteActivitySuccess(pos);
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
    public void addShouDan(Map<String, Object> map) {
        // The map goes to the api as given. Nothing here checks or adds keys, and no separate
        // token is passed, unlike the methods above.
        addSubscription(api.addShouDan(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // The view always gets position 0, since this method takes no position and reads
                // nothing from the map or the response.
                mView.addShouDanSuccess(0);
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
    public void addCommodityActivity(Map<String, Object> map) {
        addSubscription(api.addCommodityActivity(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // As in addShouDan, the position is fixed at 0, so every successful add reports
                // addCommodityActivitySuccess(0).
                mView.addCommodityActivitySuccess(0);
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
