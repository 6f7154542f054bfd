/*
 * Declares the two sides of the order screen's MVP contract. The View receives results and the
 * Presenter starts requests. Every Presenter method takes a token and either paging values, an
 * order id, or a setting flag. Results come back through the View callbacks declared here. The int
 * pos taken by orderPassReturn and cancelReceive has a matching parameter in passReturnSuccess and
 * cancelOrderSuccess.
 */
package com.jalberia.onemoreagain.trade.feature.order;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;

public interface OrderContract {
    /**
     * Callbacks a screen implements; the error path and loading control come from BaseView.
     */
    interface View extends BaseView {
        /**
         * Shared result for every order-list query; offset identifies the page the model answers.
         */
        void getOrderList(OrderModel model, int offset);

        void getOrderDetailSuccess(OrderModel.DataBean model);

        void getOrderNumberSuccess(OrderNumberModel model);

        void getAutoOrderSuccess(boolean res);

        void setAutoOrderResult(boolean res);

        void getAutoNoticeSuccess(boolean res);

        void setAutoNoticeResult(boolean res);

        void submitSuccess();

        void cancelOrderSuccess(int pos);

        void deliveryNoticeSuccess();

        void passReturnSuccess(int pos);
    }

    /**
     * Each list query takes the same offset and pageSize pair used for paging.
     */
    interface Presenter extends BasePresenter<View> {
        void getPending(String token, int offset, int pageSize);

        void getOrderDetail(String token, String orderId);

        void getOrderRemind(String token, int offset, int pageSize);

        void getOrderAppointment(String token, int offset, int pageSize);

        void getOrderHanding(String token, int offset, int pageSize);

        void getOrderFinished(String token, int offset, int pageSize);

        void getOrderCancled(String token, int offset, int pageSize);

        void getOrderReturned(String token, int offset, int pageSize);

        void getAutoOrder(String token);

        void setAutoOrder(String token, boolean isHasAuto);

        void getAutoNotice(String token);

        void setAutoNotice(String token, boolean isHasAuto);

        void orderReceive(String token, String orderId);

        void orderHandRemind(String token, String orderId);

        void orderPassReturn(String token, String orderId, int pos);

        void refuseReturn(String token, String orderId, String reason);

        void deliveryNotice(String token, String orderId);

        void getOrderNumber(String token);

        void cancelReceive(String token, String orderId, String reason, int pos);
    }
}
