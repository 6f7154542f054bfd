/*
 * Lets the user see, bind or unbind a single withdrawal account, either Alipay or WeChat. The
 * account comes from the fragment arguments, or from the presenter's getWithdrawAccount call when
 * the arguments hold none, and loadData switches the layout between two modes: a chooser with both
 * rows, radio buttons and a submit button, or one bound-account row with an unbind link. Binding
 * asks the presenter for SDK parameters, then runs an Alipay PayTask on a worker thread or sends a
 * WeChat PayReq. Both paths end by reloading the account: Alipay through mHandler, WeChat through
 * the PayResultEvent subscriber. Unbinding first collects the payment password in
 * PayPassWordDialogFragment, and the kind field carries the chosen account type until
 * onInputSuccess passes it to deleteAccount.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalberia.onemoreagain.trade.Constant;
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
import com.jalberia.onemoreagain.trade.feature.wallet.model.PayResult;
import com.jalberia.onemoreagain.trade.feature.wallet.model.PayResultEvent;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WechatPayModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the wallet presenter's view and as the password dialog's callback, so one instance
 * receives both server results and the entered password.
 */
public class WithdrawAccountSettingFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View, PayPassWordDialogFragment.InputCallBack {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_alipay_withdrawaccountsetting)
    TextView tv_alipay;
    @BindView(R.id.tv_delete_alipay_withdrawaccountsetting)
    TextView tv_delete_alipay;
    @BindView(R.id.tv_wechat_withdrawaccountsetting)
    TextView tv_wechat;
    @BindView(R.id.tv_delete_wechat_withdrawaccountsetting)
    TextView tv_delete_wechat;
    @BindView(R.id.rl_alipay_withdrawaccountsetting)
    RelativeLayout rl_alipay;
    @BindView(R.id.rl_wechat_withdrawaccountsetting)
    RelativeLayout rl_wechat;
    @BindView(R.id.rb_alipay_withdrawaccountsetting)
    RadioButton rb_alipay;
    @BindView(R.id.rb_wechat_withdrawaccountsetting)
    RadioButton rb_wechat;
    @BindView(R.id.btn_submit_withdrawaccountsetting)
    Button btn_submit;
    /**
     * Notified from loadData each time a bound account is shown; it may stay null, which skips the
     * notification.
     */
    private bindAccountCallback callback;
    /**
     * Holds "alipay" or "wechat", written by the delete click handlers and read later in
     * onInputSuccess, so the delete link clicked last decides which account is removed.
     */
    private String kind;

    /**
     * Created while the fragment is being constructed, so it uses the looper of that thread and
     * runs the reload there rather than on the pay thread. Every message it receives, success or
     * not, leads to the same reload.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            // Reload the bound account after the Alipay flow finishes
            mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
        }
    };

    /**
     * The model may be null; initData then fetches the account from the server instead.
     */
    public static WithdrawAccountSettingFragment newInstance(WithdrawAccountModel model) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        WithdrawAccountSettingFragment fragment = new WithdrawAccountSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets a host screen learn which account is bound whenever this screen shows one.
     */
    public interface bindAccountCallback {
        void bindAccountSuccess(WithdrawAccountModel model);
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_withdrawaccountsetting;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.withdrawsetting_title);
    }

    @Override
    protected void initData() {
        // Expects creation through newInstance, because getArguments() would otherwise return
        // null.
        WithdrawAccountModel model = getArguments().getParcelable("model");
        if (model == null) {
            showLoading();
            // The answer arrives in getWithdrawAccountSuccess, which feeds the same loadData path
            // as the else branch.
            mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
        } else {
            loadData(model);
        }
    }

    private void loadData(WithdrawAccountModel model) {
        // Nothing bound: both options and the submit button are shown so one can be chosen. For
        // example, an empty Alipay account and an empty WeChat account lead here.
        if (TextUtils.isEmpty(model.getAlipayAccount()) && TextUtils.isEmpty(model.getWechatAccount())) {
            rl_alipay.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);
            rb_alipay.setVisibility(View.VISIBLE);
            rb_wechat.setVisibility(View.VISIBLE);
            tv_delete_alipay.setVisibility(View.GONE);
            tv_delete_wechat.setVisibility(View.GONE);
            tv_alipay.setText("支付宝账号");
            tv_wechat.setText("微信账号");
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            // When both accounts are set, only this Alipay branch runs, so the WeChat account
            // stays hidden.
            if (!TextUtils.isEmpty(model.getAlipayAccount())) {
                rl_alipay.setVisibility(View.VISIBLE);
                rl_wechat.setVisibility(View.GONE);
                tv_delete_alipay.setVisibility(View.VISIBLE);
                rb_alipay.setVisibility(View.GONE);
                tv_alipay.setText(String.format(getString(R.string.alipayaccount), model.getAlipayAccount()));
                btn_submit.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(model.getWechatAccount())) {
                rl_alipay.setVisibility(View.GONE);
                rl_wechat.setVisibility(View.VISIBLE);
                tv_delete_wechat.setVisibility(View.VISIBLE);
                rb_wechat.setVisibility(View.GONE);
                tv_wechat.setText(String.format(getString(R.string.wechatpayaccount), model.getWechatAccount()));
                btn_submit.setVisibility(View.GONE);
            }
            // Only reached when at least one account is bound, so the host is never told about an
            // empty model.
            if (callback != null) {
                callback.bindAccountSuccess(model);
            }
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.rl_alipay_withdrawaccountsetting)
    protected void alipayOnClick() {
        // Both radio buttons are set by hand so that exactly one is checked after any row click.
        rb_alipay.setChecked(true);
        rb_wechat.setChecked(false);
    }

    @OnClick(R.id.rl_wechat_withdrawaccountsetting)
    protected void wechatOnClick() {
        rb_alipay.setChecked(false);
        rb_wechat.setChecked(true);
    }

    @OnClick(R.id.tv_delete_alipay_withdrawaccountsetting)
    protected void deleteAlipay() {
        // Must be set before the dialog opens, because onInputSuccess reads it once the password
        // is entered.
        kind = "alipay";
        PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
        payPassWordDialogFragment.setInputCallBack(this);
        payPassWordDialogFragment.show(getFragmentManager(),
                payPassWordDialogFragment.getClass().getSimpleName());
    }

    @OnClick(R.id.tv_delete_wechat_withdrawaccountsetting)
    protected void deleteWechat() {
        kind = "wechat";
        PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance();
        payPassWordDialogFragment.setInputCallBack(this);
        payPassWordDialogFragment.show(getFragmentManager(),
                payPassWordDialogFragment.getClass().getSimpleName());
    }

    @OnClick(R.id.btn_submit_withdrawaccountsetting)
    protected void submit() {
        // If neither option has been checked, the click does nothing.
        if (rb_alipay.isChecked()) {
            mvpPresenter.getAlipayBindInfo(MyApplication.getInstance().getToken());
        } else if (rb_wechat.isChecked()) {
            mvpPresenter.getWechatBindInfo(MyApplication.getInstance().getToken());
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
        showFailedDialog("抱歉",msg);
    }

    @Override
    public void getWithdrawApplyListSuccess(WithdrawModel model) {

    }

    @Override
    public void getWithdrawDetailSuccess(WithdrawDetailModel model) {

    }

    @Override
    public void getWithdrawAccountSuccess(WithdrawAccountModel model) {
        loadData(model);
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
    public void getAlipayBindInfoSuccess(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread instead
        // of the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is handed to mHandler, which moves the follow-up reload off this
                // worker thread.
                Message msg = new Message();
                msg.what = Constant.SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWechatBindInfoSuccess(String result) {
        // The IWXAPI instance is created and registered once, then kept in MyApplication so later
        // calls reuse it.
        if (MyApplication.getInstance().getIwxapi() == null) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, null);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            MyApplication.getInstance().setIwxapi(iwxapi);
        }

        WechatPayModel payModel = JSON.parseObject(result, WechatPayModel.class);
        // Without the WeChat app the request cannot be sent, so it returns before the progress
        // dialog is shown.
        if(!MyApplication.getInstance().getIwxapi().isWXAppInstalled()){
            ToastUtil.showShort(mActivity, "请先安装微信客户端");
            return;
        }

        // Stays visible while WeChat handles the request; onResume hides it when the user comes
        // back.
        showProgressDialog();

        // Each field of the request is copied one for one from the server's WechatPayModel.
        PayReq request = new PayReq();
        request.appId = payModel.getAppId();
        request.partnerId = payModel.getPartnerId();
        request.prepayId = payModel.getPrepayId();
        request.packageValue = payModel.getPackageValue();
        request.nonceStr = payModel.getNonceStr();
        request.timeStamp = payModel.getTimeStamp();
        request.sign = payModel.getSign();
        MyApplication.getInstance().getIwxapi().sendReq(request);
    }

    /**
     * Runs on the main thread for each PayResultEvent posted and, like the Alipay handler, just
     * reloads the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event){
        Log.d(TAG, "微信支付成功 回调");

        mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a progress dialog left open by the WeChat flow when the user returns to this
        // screen.
        hideProgressDialog();
    }

    @Override
    public void deleteAccountSuccess() {
        ToastUtil.showShort(mActivity, "解绑成功");
        // The reload passes through loadData again; with both accounts now empty it shows the
        // chooser.
        mvpPresenter.getWithdrawAccount(MyApplication.getInstance().getToken());
    }

    @Override
    public void applyAddSuccess() {

    }

    @Override
    public void getMemberDetailSuccess(UserModel model) {

    }

    @Override
    public void onInputSuccess(String result) {
        // The result is the entered payment password; kind comes from whichever delete link opened
        // the dialog.
        mvpPresenter.deleteAccount(MyApplication.getInstance().getToken(), kind, result);
    }

    public void setCallback(bindAccountCallback callback) {
        this.callback = callback;
    }
}
