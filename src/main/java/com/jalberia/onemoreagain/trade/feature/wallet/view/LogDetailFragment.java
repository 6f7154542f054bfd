/*
 * Shows the details of one balance-log entry. newInstance stores the entry id in the arguments,
 * and initData reads it back, shows the progress dialog and asks WalletPresenter for the detail.
 * getLogDetailSuccess writes amount, date, balance, kind, status and id into the bound views. It
 * shows the withdrawal-status row only when the kind is "提现". Toasts report failures, and the
 * other contract callbacks are empty.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class LogDetailFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {


    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.tv_money_logdetail)
    TextView tv_money; //金额

    @BindView(R.id.tv_appledate_logdetail)
    TextView tv_applydate; //申请日期

    @BindView(R.id.tv_balance_logdetail)
    TextView tv_balance;

    @BindView(R.id.tv_kind_logdetail)
    TextView tv_kind; //流水类型

    @BindView(R.id.tv_withdrawstatus_logdetail)
    TextView tv_withdrawstatus; //提现状态

    @BindView(R.id.rl_withdrawstatus_logdetail)
    RelativeLayout rl_withdrawstatus;

    @BindView(R.id.tv_status_logdetail)
    TextView tv_status; //交易状态

    @BindView(R.id.tv_sn_logdetail)
    TextView tv_sn; //交易编号


    /**
     * The key "balanceLogId" must match the one read in initData.
     */
    public static LogDetailFragment newInstance(long balanceLogId) {
        Bundle args = new Bundle();
        args.putLong("balanceLogId", balanceLogId);
        LogDetailFragment fragment = new LogDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_logdetail;
    }

    @Override
    protected void initView() {
        top_title.setText("流水详情");
    }

    @Override
    protected void initData() {
        // Bundle.getLong returns 0 when the key is absent, so the fragment must be built through
        // newInstance to request a real entry.
        long balanceLogId = getArguments().getLong("balanceLogId");

        // Opens the progress dialog before the request is sent.
        showLoading();
        mvpPresenter.getLogDetail(MyApplication.getInstance().getToken(), balanceLogId);
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.back)
    protected void backOnClick() {
        // Back is handled by the host activity.
        getActivity().onBackPressed();
    }

    @Override
    public void getStatRiseByOrderStatSuccess(StatRiseByOrderStatModel model) {

    }

    @Override
    public void findOneDayStatListSuccess(DayStatListModel model) {

    }

    @Override
    public void getOrderStatDetailSuccess(OrderStatDetailModel model) {

    }

    @Override
    public void getAlipayBindInfoSuccess(String result) {

    }

    @Override
    public void getWechatBindInfoSuccess(String result) {

    }

    @Override
    public void deleteAccountSuccess() {

    }

    @Override
    public void applyAddSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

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
        // Shows the server message as a short toast; the code is not used.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel model) {

    }

    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel model) {

    }

    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel model) {

    }

    @Override
    public void getLogListSuccess(LogListModel model) {

    }

    @Override
    public void getLogDetailSuccess(LogDetailModel model) {
        // Concatenating "" turns the value into its String form for setText. The balance and id
        // below are handled the same way.
        tv_money.setText(model.getChange() + "");
        tv_applydate.setText(model.getCreateDate());
        tv_balance.setText(model.getBalance() + "");
        tv_kind.setText(model.getKind());
        // The kind must be non-null here, since equals is called on it. Only an exact match of
        // "提现" shows the withdrawal row.
        if (model.getKind().equals("提现")) {
            // For a withdrawal, the explain text is shown as the withdrawal status.
            tv_withdrawstatus.setText(model.getExplain());
            rl_withdrawstatus.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
            rl_withdrawstatus.setVisibility(View.GONE);

        }
        tv_status.setText(model.getStatus());
        // The transaction-number field shows the balance-log id.
        tv_sn.setText(model.getBalanceLogId() + "");
    }
}
