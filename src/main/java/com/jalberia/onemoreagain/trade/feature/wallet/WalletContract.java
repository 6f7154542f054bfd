/*
 * Defines the wallet feature's contract between screen and presenter: each Presenter request that
 * the presenter implementation serves reports back through one success method on View. Requests
 * cover withdrawal applications and accounts, balance logs, order-based earnings statistics,
 * payment account binding, withdrawal submission and member details. Failures, and the loading
 * indicator, go through methods View inherits from BaseView rather than declaring here.
 */
package com.jalberia.onemoreagain.trade.feature.wallet;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;

/**
 * Groups the two interfaces, so a screen implements WalletContract.View and holds a
 * WalletContract.Presenter.
 */
public interface WalletContract {

    /**
     * Callbacks for a screen; each is called with the response of one Presenter request.
     */
    interface View extends BaseView {
        void getWithdrawApplyListSuccess(WithdrawModel model);

        void getWithdrawDetailSuccess(WithdrawDetailModel model);

        void getWithdrawAccountSuccess(WithdrawAccountModel model);

        void getLogListSuccess(LogListModel model);

        void getLogDetailSuccess(LogDetailModel model);

        void getStatRiseByOrderStatSuccess(StatRiseByOrderStatModel model);

        void findOneDayStatListSuccess(DayStatListModel model);

        void getOrderStatDetailSuccess(OrderStatDetailModel model);

        /**
         * Both take no argument because their requests' responses are not read.
         */
        void deleteAccountSuccess();

        void applyAddSuccess();

        void getMemberDetailSuccess(UserModel model);

        /**
         * Receive only the result string taken out of the bind response, not the whole model.
         */
        void getAlipayBindInfoSuccess(String result);
        void getWechatBindInfoSuccess(String result);
    }

    /**
     * Requests for the wallet screen; each takes the session token first and is answered through
     * View.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * offset and rows page the list; the same pair appears as offset and pageSize in
         * getLogList.
         */
        void withdrawApplyList(String token, int offset, int rows);

        void getWithdrawDetail(String token, long withdrawApplyId);

        void getWithdrawAccount(String token);

        void getLogList(String token, String kind, int offset, int pageSize, String startDate, String endDate);

        void getLogDetail(String token, long balanceLogId);

        /**
         * recentDay is boxed, so a caller may pass null instead of a day count; the presenter
         * passes it on unchanged with the date range.
         */
        void statRiseByOrderStat(String token, Integer recentDay, String startDate,
                                 String endDate, int offset, int rows);

        void findOneDayStatList(String token, String statDate);

        void getOrderStatDetail(String token, long orderId);

        void getAlipayBindInfo(String token);
        void getWechatBindInfo(String token);

        void deleteAccount(String token, String kind, String payPassWord);

        /**
         * The amount is taken as a String and passed on without parsing or checking.
         */
        void applyAdd(String token, String kind, String money, String payPassWord);

        void getMemberDetail(String token, boolean nowDayStat);
    }
}
