/*
 * Lets the signed-in user set a payment password. The user first requests an SMS code for the
 * phone number stored on the user model, then submits that code with the new password. The
 * send-code request calls the API directly, does its network work on the io scheduler and handles
 * the result on the main thread. On success it starts a one-minute countdown on the send button.
 * Submitting checks the three fields locally and hands the token, code and password to the
 * presenter, which reports back through updatePayPassWordSuccess or onFailure.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment
import com.jalberia.onemoreagain.trade.feature.setting.SettingContract
import com.jalberia.onemoreagain.trade.feature.setting.SettingPresenter
import com.jalberia.onemoreagain.trade.network.RetrofitService
import com.jalberia.onemoreagain.trade.network.api.API
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc
import com.jalberia.onemoreagain.trade.widget.CodeCountDownTimer
import com.jalberia.onemoreagain.trade.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_paypassword.*

class PayPasswordFragment : BaseMvpFragment<SettingPresenter>(), SettingContract.View {

    // Set on each send-code click so that onDestroy can dispose the request if the fragment is
    // destroyed while a call is still running.
    private var sendCodeDisposable: Disposable? = null
    private var mCountDownTimer: CodeCountDownTimer? = null

    override fun setContentView(): Int {
        return R.layout.fragment_paypassword
    }

    override fun initView() {
        top_title.text = "支付密码"
        // The number is only shown here. The send-code request reads the phone from the user model
        // again rather than from this view.
        if(!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().mobilePhone)){
            tv_phone_paypwd.setText(MyApplication.getInstance().getUserModel().mobilePhone)
        }

    }

    override fun initData() {
    }

    override fun setupListener() {
        btn_sendcode_paypwd.setOnClickListener {
          sendCodeDisposable = RetrofitService.createRetrofitService(API::class.java).sendMsgCode(MyApplication.getInstance().getUserModel().mobilePhone)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .map(HttpResultFunc())
                  .subscribe(Consumer{
                      // 60000 ms with 1000 ms ticks gives 60 one-second steps. The countdown runs
                      // on the same button that triggered the request.
                      mCountDownTimer = CodeCountDownTimer(60000, 1000, btn_sendcode_paypwd, this.getString(R.string.sendcodesuccess))
                      mCountDownTimer?.start()
                      ToastUtil.showShort(mActivity,"验证码已发送")
                  }, Consumer{
                      Log.d(TAG, it.message)
                      // Request errors go through the same onFailure path the presenter uses, with
                      // 0 as the code.
                      onFailure(0, it.message)
                  })
        }
        btn_submit_paypwd.setOnClickListener {
            val code = et_code_paypwd.text.toString()
            val pwd = et_pwd_paypwd.text.toString()
            val confirmpwd = et_confirm_paypwd.text.toString()
            // Checks run in order and stop at the first failure. For example, a filled password
            // with an empty confirmation passes the empty check and fails only at the mismatch
            // check.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(mActivity, R.string.bindphone_code_hint)
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showShort(mActivity, "请输入支付密码")
            } else if (pwd != confirmpwd) {
                ToastUtil.showShort(mActivity, "支付密码两次输入不一致")
            }else{
                // Only reached when all three checks pass. The outcome arrives later through
                // updatePayPassWordSuccess or onFailure.
                mvpPresenter.updatePayPassWord(MyApplication.getInstance().getToken(),code,pwd)
            }
        }

    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil.showShort(mActivity, msg)
    }

    override fun onDestroy() {
        // The subscription is disposed first so a late response does not start a new timer. Then
        // any running countdown is cancelled before the base class tears down.
        sendCodeDisposable?.dispose()
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    companion object {
        /**
         * The arguments Bundle is empty. The fragment takes the phone and token from MyApplication
         * instead.
         */
        fun newInstance(): PayPasswordFragment {
            val args = Bundle()
            val fragment = PayPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getUserAgreementSuccess(html: String?) {
    }

    override fun updatePayPassWordSuccess() {

        ToastUtil.showShort(mActivity, "设置成功")
    }

    override fun updateMobilePhoneSuccess() {

    }

}
