/*
 * Settings screen for the logged-in account. It shows the account name and phone from the
 * application's user model and opens sub-pages for phone binding, password reset, notification and
 * pay-password settings. It also starts printing, the agreement page, update checks and logout.
 * Bluetooth printing first asks the system to turn Bluetooth on when it is off and then continues
 * in onActivityResult. Logout asks for confirmation in a dialog, calls the server, and on success
 * clears the stored token and user model before moving to login.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.autoupdate.UpdateChecker;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseFragment;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.notification.view.NotificationSettingFragment;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;
import com.jalberia.onemoreagain.trade.util.BluetoothUtil;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class SettingFragment extends BaseFragment {

    /**
     * The arguments are an empty Bundle, so the fragment takes no parameters.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.top_back)
    ImageView top_back;

    @BindView(R.id.tv_account_setting)
    TextView tv_account;

    @BindView(R.id.tv_phone_setting)
    TextView tv_phone;

    @BindView(R.id.tv_versionname_setting)
    TextView tv_versionName;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an accepted request goes on: RESULT_OK with REQUEST_ENABLE_BT opens the print
        // screen, while a declined prompt or any other request code does nothing.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Constant.REQUEST_ENABLE_BT) {
                BlueToothPrintActivity.startActivity(mActivity);
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_setting;
    }


    @Override
    protected void initView() {

        top_title.setText(R.string.setting_title);

        top_back.setVisibility(View.GONE);
        tv_versionName.setText("1.26");

    }

    @Override
    protected void initData() {

        // This assumes a logged-in user: getUserModel() must be non-null here, because logout sets
        // it to null and finishes the host activity.
        tv_account.setText(MyApplication.getInstance().getUserModel().getUserName());
        tv_phone.setText(MyApplication.getInstance().getUserModel().getMobilePhone());
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.rl_bindphone_setting)
    protected void bindPhone() {
        // Each of the four sub-page rows pushes a fresh instance through the inherited
        // addFragment, using getFragmentManager().
        addFragment(BindPhoneFragment.Companion.newInstance(), getFragmentManager());
    }


    @OnClick(R.id.rl_resetpwd_setting)
    protected void resetPwd() {
        addFragment(ChangePwdFragment.Companion.newInstance(), getFragmentManager());
    }


    @OnClick(R.id.rl_notification_setting)
    protected void notificationSetting() {
        addFragment(NotificationSettingFragment.Companion.newInstance(), getFragmentManager());
    }


    @OnClick(R.id.rl_paypwd_setting)
    protected void payPassword() {
        addFragment(PayPasswordFragment.Companion.newInstance(), getFragmentManager());
    }


    @OnClick(R.id.rl_print_setting)
    protected void blueToothPrint() {
        // 判断，是否打开蓝牙

        if (!BluetoothUtil.isBluetoothOn()) {
            // Bluetooth is off, so the system prompt is started for result from this fragment, and
            // its answer comes back to this fragment's onActivityResult with REQUEST_ENABLE_BT.
            Intent openBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(openBT, Constant.REQUEST_ENABLE_BT);
        } else {
            // Bluetooth is already on, so the print screen opens at once.
            BlueToothPrintActivity.startActivity(mActivity);
        }
    }


    @OnClick(R.id.rl_agreement_setting)
    protected void agreementOnClick() {
        ServiceAgreementActivity.startActivity(mActivity);
    }


    @OnClick(R.id.rl_update_setting)
    protected void checkUpdate() {

        // The update check and any dialog it shows are handled by UpdateChecker with the host
        // activity.
        UpdateChecker.checkForDialog(mActivity);

    }


    @OnClick(R.id.tv_logout_setting)
    protected void logout() {
        // Nothing is sent until the positive button is pressed, and the dialog alone changes no
        // state.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("您是否要退出登录")

                .positiveText("退出登录")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // A new API service is built on each confirm and is not taken from a
                        // presenter.
                        API api = RetrofitService.createRetrofitService(API.class);

                        // The current token is sent as it is. The request runs on IO, and the
                        // HttpResultFunc map and the callbacks run on the main thread because
                        // observeOn comes before them.
                        api.logout(MyApplication.getInstance().getToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new HttpResultFunc())
                                .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {
                                    @Override
                                    public void onStart() {
                                        ToastUtil.showShort(mActivity, "正在为您注销登录");
                                        showProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object model) throws IOException {
                                        ToastUtil.showShort(mActivity, "已成功为您注销登录");
                                        // Token and user model are cleared before LoginActivity
                                        // starts, so the next screen sees a logged-out application
                                        // state.
                                        MyApplication.getInstance().setToken(null);
                                        MyApplication.getInstance().setUserModel(null);

                                        LoginActivity.Companion.startActivity(mActivity);

                                        // Finishing the host activity removes this settings
                                        // screen, so back does not return to it.
                                        mActivity.finish();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // On failure the token and user model are kept, so the
                                        // user stays logged in locally.
                                        ToastUtil.showShort(mActivity, "注销登录失败");

                                    }

                                    @Override
                                    public void onCompleted() {
                                        // Pairs with showProgressDialog in onStart.
                                        hideProgressDialog();
                                    }
                                }));
                    }
                })
                .show();
    }


}
