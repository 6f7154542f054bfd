/*
 * Collects a withdrawal amount for the account passed in and submits it once the payment password
 * is entered. initData picks the account kind, WeChat first and then Alipay, and shows the
 * withdrawable balance from the cached UserModel. submit checks the typed text, compares it with
 * that balance and opens PayPassWordDialogFragment, whose callback calls applyAdd with kind,
 * amount and password. On success applyAddSuccess posts a WithdrawApplySuccessEvent, signals the
 * optional Handler given through setHandler, and pops this fragment off the back stack.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawApplySuccessEvent;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WithdrawApplyFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_account_withdrawapply)
    TextView tv_account;
    @BindView(R.id.tv_canbalance_withdrawapply)
    TextView tv_canbalance;
    @BindView(R.id.et_amount_withdrawapply)
    EditText et_amount;
    /**
     * Optional; when set, it receives one empty Message after a successful withdrawal.
     */
    private Handler handler;
    /**
     * Holds "wechat" or "alipay", decided in initData and sent with the withdrawal request.
     */
    String kind;

    public static WithdrawApplyFragment newInstance(WithdrawAccountModel model) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        WithdrawApplyFragment fragment = new WithdrawApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_withdrawapply;
    }

    @Override
    protected void initView() {
        top_title.setText("提现");
    }

    @Override
    protected void initData() {
        // Reads the model put there by newInstance and uses it without a null check, so the caller
        // must pass a bound account.
        WithdrawAccountModel model = getArguments().getParcelable("model");
        // WeChat is checked first here, the reverse of the order used by the settings screen; with
        // both accounts set, the WeChat account is used.
        if (!TextUtils.isEmpty(model.getWechatAccount())) {
            kind = "wechat";
            tv_account.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.pay_wechat_ic), null, null, null);
            tv_account.setText(String.format(getString(R.string.wechatpayaccount), model.getWechatAccount()));
        } else if (!TextUtils.isEmpty(model.getAlipayAccount())) {
            kind = "alipay";
            tv_account.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.pay_alipay_ic), null, null, null);
            tv_account.setText(String.format(getString(R.string.alipayaccount), model.getAlipayAccount()));
        }
        // The balance comes from the UserModel cached in MyApplication; this screen does not fetch
        // it again.
        tv_canbalance.setText(String.format(getString(R.string.canbalance), MyApplication.getInstance().getUserModel().getCanWithdrawBalance()));
    }

    @Override
    protected void setupListener() {

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @OnClick(R.id.btn_submit_withdrawapply)
    protected void submit() {
        // Kept final so the password callback can use it; the server receives the text as typed,
        // for example "12.50", and not the parsed double.
        final String amount = et_amount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showShort(mActivity, "请输入您要提现的金额");
        } else {
            double dAmount;
            try {
                // Input such as "." passes the empty check but fails parsing, and lands on the
                // same prompt as an empty field.
                dAmount = Double.parseDouble(amount);
            } catch (NumberFormatException e) {/*只输入了小数点等，不是金额*/
                ToastUtil.showShort(mActivity, "请输入您要提现的金额");
                return;
            }
            // Only amounts above the balance are rejected; with a balance of 100, the value 100
            // passes and 100.01 is refused.
            if(dAmount > MyApplication.getInstance().getUserModel().getCanWithdrawBalance()){
                ToastUtil.showShort(mActivity, "提现金额不得超过您的可提现金额");
                return;
            }
            PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
            // The request is sent only after a password is entered, and it reads kind at that
            // moment.
            payPassWordDialogFragment.setInputCallBack(new PayPassWordDialogFragment.InputCallBack() {
                @Override
                public void onInputSuccess(String result) {
                    mvpPresenter.applyAdd(MyApplication.getInstance().getToken(), kind, amount, result);
                }
            });
            payPassWordDialogFragment.show(getFragmentManager(),
                    payPassWordDialogFragment.getClass().getSimpleName());
        }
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
        // A null title is passed, unlike the settings screen, which supplies its own.
        showFailedDialog(null, msg);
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
        hideLoading();
        // Posted before the back-stack pop, so other screens learn of the withdrawal while this
        // fragment is still attached.
        EventBus.getDefault().post(new WithdrawApplySuccessEvent());
        ToastUtil.showShort(mActivity, "提现成功");
        if (handler != null) {
            handler.sendMessage(new Message());
        }
        // Leaves this screen once the request has succeeded.
        getFragmentManager().popBackStack();
    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

    }
}
