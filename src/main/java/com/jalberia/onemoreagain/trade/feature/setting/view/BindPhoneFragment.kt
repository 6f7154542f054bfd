/*
 * Lets the user bind a phone number to the account or replace the one already bound. initView
 * shows the current-number panel when the stored user model has a mobile phone, and the entry
 * panel otherwise; the change button switches to the entry panel. Sending a code calls the API
 * directly and starts a countdown on success. Submitting goes through SettingPresenter, which
 * answers through updateMobilePhoneSuccess or onFailure. On success the session is cleared and the
 * login screen opened, and onDestroy disposes the pending send request and cancels the timer.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity
import com.jalberia.onemoreagain.trade.feature.setting.SettingContract
import com.jalberia.onemoreagain.trade.feature.setting.SettingPresenter
import com.jalberia.onemoreagain.trade.network.RetrofitService
import com.jalberia.onemoreagain.trade.network.api.API
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc
import com.jalberia.onemoreagain.trade.widget.CodeCountDownTimer
import com.jalberia.onemoreagain.trade.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_bindphone.*

/**
 * @description :绑定手机号、修改手机号
 */
class BindPhoneFragment : BaseMvpFragment<SettingPresenter>(), SettingContract.View {

    // Holds the send-code subscription so onDestroy can dispose it if the request is still
    // pending.
    private var sendCodeDisposable: Disposable? = null
    // Created only after a code is sent successfully, so it stays null until then; onDestroy
    // cancels it through a safe call.
    private var countDownTimer: CodeCountDownTimer? = null


    companion object {

        /**
         * The arguments bundle is empty; nothing is read from it.
         */
        fun newInstance(): BindPhoneFragment {
            val args = Bundle()
            val fragment = BindPhoneFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * 初始化布局
     * @return
     */
    override fun setContentView(): Int {
        return R.layout.fragment_bindphone
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        top_title.text = "绑定手机"
        // A non-empty stored number shows the current-number panel, and a null or empty one shows
        // the entry panel at once; each branch leaves exactly one of the two panels visible.
        if (!TextUtils.isEmpty(MyApplication.getInstance().userModel.mobilePhone)) {
            ll_curphone_bindphone.visibility = View.VISIBLE
            ll_bindphone_bindphone.visibility = View.GONE
            tv_curphone_bindphone.text = MyApplication.getInstance().userModel.mobilePhone
        } else {
            ll_bindphone_bindphone.visibility = View.VISIBLE
            ll_curphone_bindphone.visibility = View.GONE
        }
    }

    /**
     * 加载数据
     */
    override fun initData() {

    }

    /**
     * 设置事件
     */
    override fun setupListener() {
        // Only switches panels; the entry fields are checked later, on send and on submit.
        btn_change_bindphone.setOnClickListener {
            ll_bindphone_bindphone.visibility = View.VISIBLE
            ll_curphone_bindphone.visibility = View.GONE
        }
        //发送验证码
        btn_sendcode_bindphone.setOnClickListener {
            val api = RetrofitService.createRetrofitService(API::class.java)
            val phoneNum = et_phone_bindphone.text.toString()
            // Only emptiness is checked here before the request is made.
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.showShort(mActivity, R.string.bindphone_hint)
            } else {
                // The request runs on the io scheduler and results arrive on the main thread, so
                // both callbacks can touch views; HttpResultFunc maps the response before it
                // reaches subscribe.
                sendCodeDisposable = api.sendMsgCode(phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(HttpResultFunc())
                        .subscribe(
                                { result: Any ->
                                    countDownTimer = CodeCountDownTimer(60000, 1000, btn_sendcode_bindphone, getString(R.string.sendcodesuccess))
                                    // 60000 ms in total with a 1000 ms interval gives 60 ticks,
                                    // bound to the send button.
                                    countDownTimer?.start()
                                    ToastUtil.showShort(mActivity, "验证码已发送")
                                }
                        ) { throwable: Throwable ->
                            Log.d(TAG, throwable.message)
                            // Errors go through onFailure with code 0, so they end up as a toast.
                            onFailure(0, throwable.message)
                        }
            }
        }
        //提交
        btn_bindphone.setOnClickListener {
            val phoneNum = et_phone_bindphone.text.toString()
            val code = et_code_bindphone.text.toString()
            val payPwd = et_paypassword_bindphone.text.toString()
            // Checks run in the order phone, code, pay password; the first empty field gets a
            // toast and no request is sent.
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.showShort(mActivity, R.string.bindphone_hint)
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(mActivity, R.string.bindphone_code_hint)
            } else if (TextUtils.isEmpty(payPwd)) {
                ToastUtil.showShort(mActivity, "请输入支付密码")
            } else {
                // The result comes back through updateMobilePhoneSuccess or onFailure; showLoading
                // and hideLoading are the View hooks for the progress dialog.
                mvpPresenter.updateMobilePhone(MyApplication.getInstance().token, code, phoneNum, payPwd)
            }
        }
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    //修改支付密码
    override fun updatePayPassWordSuccess() {}

    //绑定手机
    override fun updateMobilePhoneSuccess() {
        // Changing the number ends the session: the user model and token are nulled before login
        // opens and the host activity finishes.
        ToastUtil.showLong(mActivity, "设置成功，由于更换了绑定手机，请您重新登录")
        MyApplication.getInstance().userModel = null
        MyApplication.getInstance().token = null
        LoginActivity.startActivity(mActivity)
        mActivity.finish()
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun getUserAgreementSuccess(html: String?) {

    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil.showShort(mActivity, msg)
    }

    override fun onDestroy() {
        // Disposing and cancelling before super keeps the callbacks and the timer from reaching
        // views after the fragment is destroyed.
        sendCodeDisposable?.dispose()
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
