/*
 * Turns each contract call into one request on the inherited api, passed to addSubscription with a
 * SubscriberCallBack that wraps an anonymous ApiCallback. The callbacks forward outcomes to the
 * attached view in mView. Successes go to the matching View method, most failures to onFailure,
 * and most completions to hideLoading. Arguments such as offset, isHasAuto and pos are captured by
 * the callbacks and echoed back, so the view learns which page, toggle value or row a response
 * belongs to. The view is attached in the constructor before any request can start, because the
 * callbacks call into mView.
 */
package com.jalberia.onemoreagain.trade.feature.order;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.order.model.AutoOrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.IOException;

/**
 * api, mView, attachView and addSubscription are not declared here, so they come from RxPresenter
 * or its supertypes.
 */
public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Binds the view at construction, so a request can be started right after creating the
     * presenter with no separate attach step.
     */
    public OrderPresenter(OrderContract.View view) {
        attachView(view);
    }

    /**
     * Fetches one page of pending orders; for example getPending(token, 20, 10) requests
     * api.getOrderPending(token, 20, 10) and, on success, calls mView.getOrderList(model, 20).
     */
    @Override
    public void getPending(String token, int offset, int pageSize) {
        addSubscription(api.getOrderPending(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    // No loading indicator is shown at start, yet onCompleted still calls
                    // hideLoading, so completion only clears an indicator shown somewhere else.
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        // The captured offset goes back unchanged because all seven list queries
                        // share getOrderList, and the offset is the only page information the view
                        // receives alongside the model.
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);

                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Loads a single order by id; the response type is OrderModel's nested DataBean rather than a
     * whole OrderModel.
     */
    @Override
    public void getOrderDetail(String token, String orderId) {
        addSubscription(api.getOrderDetail(token, orderId), new SubscriberCallBack<>(
                new ApiCallback<OrderModel.DataBean>() {
                    @Override
                    public void onStart() {
                        // Unlike the list queries, the detail request shows its own loading
                        // indicator, which onCompleted later hides.
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(OrderModel.DataBean model) throws IOException {
                        mView.getOrderDetailSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the remind list; only the api endpoint differs, and the result
     * still lands in getOrderList with the requested offset.
     */
    @Override
    public void getOrderRemind(String token, int offset, int pageSize) {
        addSubscription(api.getOrderRemind(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the appointment list, reporting through getOrderList with the
     * captured offset.
     */
    @Override
    public void getOrderAppointment(String token, int offset, int pageSize) {
        addSubscription(api.getOrderAppointment(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the getOrderHanding endpoint; a view receiving getOrderList
     * cannot tell which query produced the model except by which one it issued.
     */
    @Override
    public void getOrderHanding(String token, int offset, int pageSize) {
        addSubscription(api.getOrderHanding(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the finished list.
     */
    @Override
    public void getOrderFinished(String token, int offset, int pageSize) {
        addSubscription(api.getOrderFinished(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the getOrderCancled endpoint.
     */
    @Override
    public void getOrderCancled(String token, int offset, int pageSize) {
        addSubscription(api.getOrderCancled(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Same flow as getPending, for the returned list.
     */
    @Override
    public void getOrderReturned(String token, int offset, int pageSize) {
        addSubscription(api.getOrderReturned(token, offset, pageSize), new SubscriberCallBack<>(
                new ApiCallback<OrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderModel model) throws IOException {
                        mView.getOrderList(model, offset);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Reads the auto-order setting and unwraps it with isResult, so the view gets a plain boolean
     * rather than the AutoOrderModel.
     */
    @Override
    public void getAutoOrder(String token) {
        addSubscription(api.getAutoOrder(token), new SubscriberCallBack<>(
                new ApiCallback<AutoOrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AutoOrderModel model) throws IOException {
                        mView.getAutoOrderSuccess(model.isResult());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    // Nothing is hidden on completion here, matching onStart, which shows nothing.
                    @Override
                    public void onCompleted() {
                    }
                }
        ));
    }

    /**
     * Writes the auto-order setting with a raw ApiCallback, so the response arrives as an Object
     * and is ignored. Only the requested value is echoed: setAutoOrder(token, true) calls
     * setAutoOrderResult(true) on success, and on failure setAutoOrderResult(false) followed by
     * onFailure.
     */
    @Override
    public void setAutoOrder(String token, boolean isHasAuto) {
        addSubscription(api.setAutoOrder(token, isHasAuto), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        // isHasAuto is captured from the method argument, so the view is told the
                        // value it asked for, not a value read back from the server.
                        mView.setAutoOrderResult(isHasAuto);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // report the previous state so the view can revert
                        mView.setAutoOrderResult(!isHasAuto);
                        // The corrected state reaches the view before the error, so both calls
                        // arrive in that order.
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Reads the notice setting; same unwrapping through AutoOrderModel.isResult as getAutoOrder,
     * and likewise no loading is shown or hidden.
     */
    @Override
    public void getAutoNotice(String token) {
        addSubscription(api.getAutoNotice(token), new SubscriberCallBack<>(
                new ApiCallback<AutoOrderModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AutoOrderModel model) throws IOException {
                        mView.getAutoNoticeSuccess(model.isResult());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }
        ));
    }

    /**
     * Writes the notice setting with loading shown in onStart. On success the requested value is
     * echoed. On failure only onFailure is called, with no setAutoNoticeResult carrying the
     * previous state as setAutoOrder sends.
     */
    @Override
    public void setAutoNotice(String token, boolean isHasAuto) {
        addSubscription(api.setAutoNotice(token, isHasAuto), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        mView.setAutoNoticeResult(isHasAuto);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Accepts an order, with loading shown in onStart and hidden in onCompleted; the response body
     * is ignored.
     */
    @Override
    public void orderReceive(String token, String orderId) {
        addSubscription(api.orderReceive(token, orderId), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        // submitSuccess is shared with orderHandRemind and refuseReturn, so the
                        // callback alone does not say which of the three actions finished.
                        mView.submitSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    @Override
    public void orderHandRemind(String token, String orderId) {
        // Loading is shown on the calling thread before the request is subscribed, not in onStart
        // as in orderReceive; onStart stays empty so the indicator is not shown twice.
        mView.showLoading();
        addSubscription(api.orderHandRemind(token, orderId), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        mView.submitSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * pos is never sent to the server; it only rides along in the closure and comes back through
     * passReturnSuccess so the result can be matched to the row that asked.
     */
    @Override
    public void orderPassReturn(String token, String orderId, int pos) {
        addSubscription(api.orderPassReturn(token, orderId), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        // Reached only on success; a failure reports the error without the
                        // position.
                        mView.passReturnSuccess(pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * The reason string is sent with the order id, while pos, as in orderPassReturn, stays local
     * and returns through cancelOrderSuccess.
     */
    @Override
    public void cancelReceive(String token, String orderId, String reason, int pos) {
        addSubscription(api.cancleReceive(token, orderId, reason), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        mView.cancelOrderSuccess(pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Uses the same up-front showLoading as orderHandRemind; the reason goes to the server and
     * success is reported through the shared submitSuccess.
     */
    @Override
    public void refuseReturn(String token, String orderId, String reason) {
        mView.showLoading();
        addSubscription(api.refuseReturn(token, orderId, reason), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        mView.submitSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));
    }

    /**
     * Sends a delivery notice for one order, showing loading in onStart and reporting success
     * through its own deliveryNoticeSuccess callback rather than submitSuccess.
     */
    @Override
    public void deliveryNotice(String token, String orderId) {
        addSubscription(api.deliveryNotice(token, orderId), new SubscriberCallBack<>(
                new ApiCallback() {
                    @Override
                    public void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        mView.deliveryNoticeSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code,msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }
        ));

    }

    /**
     * Fetches the OrderNumberModel and passes it to the view as received, with no loading shown or
     * hidden.
     */
    @Override
    public void getOrderNumber(String token) {
        addSubscription(api.getOrderNumber(token), new SubscriberCallBack<>(
                new ApiCallback<OrderNumberModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderNumberModel model) throws IOException {
                        mView.getOrderNumberSuccess(model);
                    }

                    // Failures stop here: neither onFailure nor any other view method is called,
                    // so the view hears nothing when this request fails.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    // Nothing to hide, since onStart showed no loading.
                    @Override
                    public void onCompleted() {

                    }
                }
        ));
    }
}
