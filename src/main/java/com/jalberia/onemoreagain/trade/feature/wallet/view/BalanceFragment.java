/*
 * Shows the user's withdrawable and pending balances, taken from the application-wide user model,
 * above a list of withdrawal applications, and opens the history log, account settings or
 * withdrawal form from its buttons. initData asks WalletPresenter for the application list and the
 * withdrawal account. The answers come back through the WalletContract.View callbacks, and of
 * these only the list, account and member-detail callbacks act. The stored withdrawAccountModel,
 * also replaced by bindAccountSuccess, decides what withdrawApply opens. After a withdrawal, a
 * message to handler or a WithdrawApplySuccessEvent triggers a reload of the balances and the
 * list.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletContract;
import com.jalberia.onemoreagain.trade.feature.wallet.WalletPresenter;
import com.jalberia.onemoreagain.trade.feature.wallet.adapter.Balance_Adapter;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawApplySuccessEvent;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View, WithdrawAccountSettingFragment.bindAccountCallback {


    @BindView(R.id.top_right)
    TextView top_right;
    @BindView(R.id.tv_canbalance_balancefragment)
    TextView tv_canWithdrawBalance;
    @BindView(R.id.tv_waitbalance_balancefragment)
    TextView tv_waitBalance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.top_title)
    TextView top_title;

    /**
     * Created in initData, so setupListener and every success callback that touches it need
     * initData to have run first.
     */
    private Balance_Adapter balance_adapter;
    /**
     * Stays null until getWithdrawAccountSuccess or bindAccountSuccess delivers an account;
     * withdrawApply treats null as not yet loaded.
     */
    private WithdrawAccountModel withdrawAccountModel;
    /**
     * Starts at 0, so every list request here asks for the first page of Constant.ROWS rows.
     */
    private int offset = 0;

    public static BalanceFragment newInstance() {
        Bundle bundle = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initView() {
        top_title.setText("账户余额");
        top_right.setText("历史流水");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // Both labels are filled from the cached user model before any network call, so they show
        // the last known balances at once.
        tv_canWithdrawBalance.setText(String.format(getString(R.string.balance_can), MyApplication.getInstance().getUserModel().getCanWithdrawBalance()));
        tv_waitBalance.setText(String.format(getString(R.string.balance_waitbalance), MyApplication.getInstance().getUserModel().getWaitBalance()));
        balance_adapter = new Balance_Adapter(null);
        recyclerView.setAdapter(balance_adapter);
        // The recycler's parent is passed only to supply layout params, and attachToRoot is false
        // because the adapter places the view itself.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        balance_adapter.setEmptyView(emptyView);
        // Two independent requests; their answers may arrive in either order, and each callback
        // touches only its own state.
        mvpPresenter.withdrawApplyList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
        mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
    }

    @Override
    protected void setupListener() {
        balance_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current data, and that row's
                // withdrawApplyId selects which detail screen opens.
                addFragment(WithdrawDetailFragment.Companion.newInstance(balance_adapter.getData().get(position).getWithdrawApplyId()), getFragmentManager());
            }
        });
    }

    @OnClick(R.id.top_left)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_withdrawaccountsetting_balacne)
    protected void withdrawAccountSetting() {
        // Hands over whatever account is stored now, which may still be null if getWithdrawAccount
        // has not answered yet.
        WithdrawAccountSettingFragment withdrawAccountSettingFragment = WithdrawAccountSettingFragment.newInstance(withdrawAccountModel);
        // Registering this fragment as the callback makes a newly bound account come back through
        // bindAccountSuccess.
        withdrawAccountSettingFragment.setCallback(this);
        addFragment(withdrawAccountSettingFragment, getFragmentManager());
    }

    @OnClick(R.id.top_right)
    protected void logOnClick() {
        addFragment(LogListFragment.newInstance(), getFragmentManager());
    }

    @OnClick(R.id.btn_withdrawapply_balance)
    protected void withdrawApply() {
        // There are three cases: no account loaded, which shows a toast and fetches again; an
        // account with both Alipay and WeChat empty, which asks the user to bind one; otherwise,
        // which opens the withdrawal form.
        if (withdrawAccountModel == null) {
            ToastUtil.showShort(mActivity, "提现账号获取失败，请稍候点击再试");
            mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
        } else if (TextUtils.isEmpty(withdrawAccountModel.getAlipayAccount()) && TextUtils.isEmpty(withdrawAccountModel.getWechatAccount())) {
            new MaterialDialog.Builder(mActivity).title("提示")
                    .content("请先绑定您的提现账号")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            WithdrawAccountSettingFragment withdrawAccountSettingFragment = WithdrawAccountSettingFragment.newInstance(withdrawAccountModel);
                            withdrawAccountSettingFragment.setCallback(BalanceFragment.this);
                            addFragment(withdrawAccountSettingFragment, getFragmentManager());
                        }
                    })
                    .show();
        } else {
            WithdrawApplyFragment withdrawApplyFragment = WithdrawApplyFragment.newInstance(withdrawAccountModel);
            // The form is given the handler; any message it sends makes this screen refresh the
            // member balances.
            withdrawApplyFragment.setHandler(handler);
            addFragment(withdrawApplyFragment, getFragmentManager());
        }
    }

    /**
     * On delivery of a successful-withdrawal event on the main thread, this reloads the first page
     * and the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applySuccess(WithdrawApplySuccessEvent event) {
        mvpPresenter.withdrawApplyList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
        mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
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
    public void onFailure(int errorCode, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel model) {
        // setNewData replaces the whole list rather than appending, which matches offset always
        // being 0.
        balance_adapter.setNewData(model.getData());
    }

    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel model) {
    }

    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel model) {
        withdrawAccountModel = model;
    }

    @Override
    public void getLogListSuccess(LogListModel model) {
    }

    @Override
    public void getLogDetailSuccess(LogDetailModel model) {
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
        // The fresh model replaces the application-wide one first, so the labels below and any
        // later reader see the new balances.
        MyApplication.getInstance().setUserModel(model);
        tv_canWithdrawBalance.setText(String.format(getString(R.string.balance_can), MyApplication.getInstance().getUserModel().getCanWithdrawBalance()));
        tv_waitBalance.setText(String.format(getString(R.string.balance_waitbalance), MyApplication.getInstance().getUserModel().getWaitBalance()));
        // Reloads from row 0, so a new withdrawal application appears at the top of the list.
        mvpPresenter.withdrawApplyList(MyApplication.getInstance().getToken(), 0, Constant.ROWS);
        Intent br = new Intent();
        // A local broadcast with action "update_user" lets receivers elsewhere in the app refresh
        // their user display.
        br.setAction("update_user");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(br);
    }


    /**
     * Built without an explicit Looper, so it posts to the thread that creates the fragment;
     * handleMessage ignores the message's contents.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The true flag is passed through to the presenter unchanged; the result arrives in
            // getMemberDetailSuccess.
            mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(), true);
        }
    };


    @Override
    public void bindAccountSuccess(WithdrawAccountModel model) {
        withdrawAccountModel = model;
    }
}
