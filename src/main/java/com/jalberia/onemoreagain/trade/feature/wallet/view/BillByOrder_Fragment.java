/*
 * Shows the earnings breakdown of a single order. initData takes the order id from the arguments
 * and asks WalletPresenter for that order's stat detail. getOrderStatDetailSuccess then writes
 * each amount into its label, formatted with the app-wide decimal format from MyApplication. The
 * other result callbacks of the contract do nothing here, and failures appear in a dialog.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletContract;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletPresenter;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;

public class BillByOrder_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.textView)
    TextView top_title;
    @BindView(R.id.tv_seq_walletbyorder)
    TextView tvSeqWalletbyorder;
    @BindView(R.id.tv_money_walletbyorder)
    TextView tvMoneyWalletbyorder;
    @BindView(R.id.tv_commoditycost_walletbyorder)
    TextView tvCommoditycostWalletbyorder;
    @BindView(R.id.tv_cutlerycost_walletbyorder)
    TextView tvCutlerycostWalletbyorder;
    @BindView(R.id.tv_deliverycost_walletbyorder)
    TextView tvDeliverycostWalletbyorder;
    @BindView(R.id.tv_privilege_walletbyorder)
    TextView tvPrivilegeWalletbyorder;
    @BindView(R.id.tv_platformexpend_walletbyorder)
    TextView tvPlatformexpendWalletbyorder;
    @BindView(R.id.tv_busexpend_walletbyorder)
    TextView tvBusexpendWalletbyorder;
    @BindView(R.id.tv_rate_walletbyorder)
    TextView tvRateWalletbyorder;
    @BindView(R.id.tv_userexpend_walletbyorder)
    TextView tvUserexpendWalletbyorder;
    @BindView(R.id.tv_returnmoney_walletbyorder)
    TextView tvReturnmoneyWalletbyorder;
    @BindView(R.id.tv_busincome_walletbyorder)
    TextView tvBusincomeWalletbyorder;
    @BindView(R.id.tv_busearning_walletbyorder)
    TextView tvBusearningWalletbyorder;
    @BindView(R.id.tv_payment_walletbyorder)
    TextView tv_payment;
    @BindView(R.id.tv_date_walletbyorder)
    TextView tv_date;
    @BindView(R.id.tv_orderid_walletbyorder)
    TextView tv_orderid;
    /**
     * Stores the id under "orderID", which initData reads back; BillByDay_Fragment passes the
     * order id of the tapped row.
     */
    public static BillByOrder_Fragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("orderID",id);
        BillByOrder_Fragment fragment = new BillByOrder_Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_billbyorder;
    }
    @Override
    protected void initView() {
        // Only the title is set here; every other label stays at its layout text until the detail
        // response arrives.
        top_title.setText("订单收益明细");
    }
    @Override
    protected void initData() {
        // Bundle.getLong returns 0 when "orderID" is absent, so a fragment built without
        // newInstance would request order 0.
        long id = getArguments().getLong("orderID");
        // The request is asynchronous: its result arrives in getOrderStatDetailSuccess and its
        // errors in onFailure.
        mvpPresenter.getOrderStatDetail(MyApplication.getInstance().getToken(),id);
    }
    @Override
    protected void setupListener() {
    }
    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel apiResponse) {
    }
    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel apiResponse) {
    }
    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel apiResponse) {
    }
    @Override
    public void getLogListSuccess(LogListModel apiResponse) {

    }
    @Override
    public void getLogDetailSuccess(LogDetailModel apiResponse) {

    }
    @Override
    public void getStatRiseByOrderStatSuccess(StatRiseByOrderStatModel apiResponse) {
    }
    @Override
    public void findOneDayStatListSuccess(DayStatListModel apiResponse) {
    }
    @Override
    public void getOrderStatDetailSuccess(OrderStatDetailModel apiResponse) {
        // The take sequence number is shown after a hash sign, e.g. 12 becomes "#12".
        tvSeqWalletbyorder.setText("#"+apiResponse.getTakeSeqNumber());
        // This label and tvBusearningWalletbyorder both show getBusEarnings, so the two always
        // match.
        tvMoneyWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getBusEarnings()));
        tvCommoditycostWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getCommodityCost()));
        tvCutlerycostWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getCutleryCost()));
        tvDeliverycostWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getSysDeliveryEarnings()));
        tvPrivilegeWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getPrivilegeMoney()));
        tvBusexpendWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getBusExpend()));
        // The platform expense is not a field of the response but is derived as privilege money
        // minus business expense. For example, 5 privilege and 2 business expense show 3 in the
        // shared decimal format; a business expense above the privilege gives a negative figure.
        tvPlatformexpendWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getPrivilegeMoney()-apiResponse.getBusExpend()));
        // The service rate bypasses the decimal format and is concatenated as Java renders its
        // type, then given a percent sign.
        tvRateWalletbyorder.setText(apiResponse.getServiceRate()+"%");
        tvUserexpendWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getUserExpend()));
        tvReturnmoneyWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getReturnMoney()));
        tvBusincomeWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getInCome()));
        tvBusearningWalletbyorder.setText(MyApplication.getDecimalFormat().format(apiResponse.getBusEarnings()));
        // Payment, date and order id are shown as raw getter values after fixed Chinese label
        // prefixes.
        tv_payment.setText("付款方式："+apiResponse.getPaySourceLabel());
        tv_date.setText("订单时间："+apiResponse.getOrderDate());
        tv_orderid.setText("订单编号："+apiResponse.getOrderId());

    }
    @Override
    public void getAlipayBindInfoSuccess(String apiResponse) {

    }
    @Override
    public void getWechatBindInfoSuccess(String apiResponse) {

    }
    @Override
    public void deleteAccountSuccess() {

    }
    @Override
    public void applyAddSuccess() {

    }
    @Override
    public void getMemberDetailSuccess(UserModel userModel) {

    }
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the message in a failure dialog with a null title; the code is ignored, unlike
        // BillByDay_Fragment, which uses a toast.
        showFailedDialog(null,msg);
    }
    @Override
    protected WalletPresenter createPresenter() {
        // Each fragment builds its own WalletPresenter bound to itself, so results reach only this
        // view.
        return new WalletPresenter(this);
    }
}
