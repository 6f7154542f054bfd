/*
 * Resets the login password by phone. The user keeps or enters a phone number, requests an SMS
 * code, then submits the code with a new password. Both requests go straight to the API, with
 * network work on the io scheduler and results delivered on the main thread. A successful reset
 * clears the stored token and user model and opens LoginActivity, so the user has to sign in again
 * with the new password. The companion startActivity is the way to open this screen.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseActivity
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity
import com.jalberia.onemoreagain.trade.network.RetrofitService
import com.jalberia.onemoreagain.trade.network.api.API
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack
import com.jalberia.onemoreagain.trade.util.ToastUtil
import com.jalberia.onemoreagain.trade.widget.CodeCountDownTimer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_resetpwd.*

class ResetPwdActivity : BaseActivity(){

    val TAG = "ResetPwdActivity"

    override fun setLayout(): Int {
        return R.layout.fragment_resetpwd
    }

    override fun initView() {
        top_title.text = "重置密码"
        // The stored phone is only a prefill. The field stays editable, and both requests read its
        // current text.
        if(!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().mobilePhone)){
            et_phone_resetpwd.setText(MyApplication.getInstance().getUserModel().mobilePhone)
        }
    }

    override fun initData() {
        top_back.setOnClickListener { finish() }
        btn_sendcode_resetpwd.setOnClickListener {
            val phone = et_phone_resetpwd.text.toString()
            // An empty number is rejected before any network call. return@setOnClickListener
            // leaves only this click lambda.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "请输入手机号码")
                return@setOnClickListener
            }
            // The callback adapter passes results to onSuccess and onFailure below. onStart and
            // onCompleted need no work on this screen.
            RetrofitService.createRetrofitService(API::class.java).sendMsgCode(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(HttpResultFunc())
                    .subscribeWith(SubscriberCallBack<Any>(object : ApiCallback<Any> {
                        override fun onStart() {

                        }

                        override fun onCompleted() {

                        }

                        override fun onSuccess(model: Any?) {
                            ToastUtil.showShort(applicationContext, "验证码发送成功")
                            // A new timer is created for each successful send: 60000 ms in 1000 ms
                            // ticks, which is 60 one-second steps. The string argument is the
                            // label passed for the button.
                            CodeCountDownTimer(60000, 1000, btn_sendcode_resetpwd, "获取验证码").start()
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtil.showShort(applicationContext, msg)
                        }

                    }))


        }
        btn_submit_resetpwd.setOnClickListener {
            val phone = et_phone_resetpwd.text.toString()
            val code = et_code_resetpwd.text.toString()
            val pwd = et_pwd_resetpwd.text.toString()
            val confirmpwd = et_confirmpwd_resetpwd.text.toString()
            // Validation stops at the first failing check, in the order phone, code, password,
            // then equality. For example, password "abc" with an empty confirmation fails only at
            // the equality check.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, R.string.bindphone_hint)
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(this, R.string.bindphone_code_hint)
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showShort(this, R.string.login_pwd_errmsg)
            } else if (pwd != confirmpwd) {
                ToastUtil.showShort(this, "两次输入不一致")
            }else{
                // The arguments go in the order code, phone, password, taken straight from the
                // fields that were just checked.
                RetrofitService.createRetrofitService(API::class.java).resetPwd(code,phone,pwd)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .map(HttpResultFunc())
                       .subscribe(Consumer {
                           ToastUtil.showShort(this@ResetPwdActivity,"密码修改成功，请重新登录")
                           // The token and user model are cleared before LoginActivity opens, so
                           // nothing from the old session stays stored after the password has
                           // changed.
                           MyApplication.getInstance().setToken("")
                           MyApplication.getInstance().setUserModel(null)
                           LoginActivity.startActivity(this@ResetPwdActivity)
                           // Inside the Consumer lambda, this is the activity, so finish removes
                           // the reset screen after login has been launched.
                           this.finish()
                       }, Consumer {
                           // On failure only a toast and a log line appear. The form keeps its
                           // input so the user can try again.
                           ToastUtil.showShort(this@ResetPwdActivity,it.message)
                           Log.d(TAG, it.message)
                       })
            }
        }
    }

    companion object {
        /**
         * A plain launch with no extras, because the screen reads the phone from MyApplication and
         * its own fields.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ResetPwdActivity::class.java)
            context.startActivity(intent)
        }
    }

}
