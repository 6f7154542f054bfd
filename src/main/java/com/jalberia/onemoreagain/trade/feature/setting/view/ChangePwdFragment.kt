/*
 * Lets the user change the login password from a single form. The submit handler checks that the
 * old and new passwords are filled in and that the confirmation matches, then calls the API
 * directly, without a presenter, passing the token and all three values. HttpResultFunc maps the
 * response, which reaches a SubscriberCallBack on the main thread. Success clears the session and
 * opens login, and failure shows the message as a toast.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view

import android.os.Bundle
import android.text.TextUtils

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseFragment
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity
import com.jalberia.onemoreagain.trade.network.RetrofitService
import com.jalberia.onemoreagain.trade.network.api.API
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack
import com.jalberia.onemoreagain.trade.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_changepwd.*

/**
 * @description :修改密码
 */
class ChangePwdFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty; nothing is read from it.
         */
        fun newInstance(): ChangePwdFragment {
            val args = Bundle()
            val fragment = ChangePwdFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 初始化布局
     * @return
     */
    override fun setContentView(): Int {
        return R.layout.fragment_changepwd
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        top_title.text = "修改密码"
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

        btn_submit_changepwd.setOnClickListener {
            val oldPwd = et_oldpwd_changepwd.text.toString()
            val newPwd = et_newpwd_changepwd.text.toString()
            val comfirmPwd = et_confirmpwd_changepwd.text.toString()

            // Checks stop at the first failure, in the order old empty, new empty, mismatch; for
            // example, new "abc" with confirm "abd" gets the mismatch toast. An empty confirmation
            // can only match an empty new password, which the earlier check already rejects.
            if (TextUtils.isEmpty(oldPwd))
                ToastUtil.showShort(mActivity, "请输入原密码")
            else if (TextUtils.isEmpty(newPwd))
                ToastUtil.showShort(mActivity, "请输入新密码")
            else if(!newPwd.equals(comfirmPwd))
            {
                ToastUtil.showShort(mActivity, "两次输入不一致")
            }
            else {
                val api = RetrofitService.createRetrofitService(API::class.java)
                // Both the new and confirm values are sent; observeOn puts the callbacks on the
                // main thread, so they can show toasts and start an activity.
                api.updatePassWord(MyApplication.getInstance().token,oldPwd,newPwd,comfirmPwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(HttpResultFunc()).subscribeWith(SubscriberCallBack(object : ApiCallback<Any?> {
                    override fun onStart() {}
                    override fun onCompleted() {}
                    override fun onSuccess(model: Any?) {
                        ToastUtil.showShort(mActivity,"密码修改成功，请重新登录")
                        // The token is set to an empty string and the user model to null before
                        // login opens and the host activity finishes.
                        MyApplication.getInstance().token = ""
                        MyApplication.getInstance().userModel = null
                        LoginActivity.startActivity(mActivity)
                        mActivity.finish()
                    }

                    // Shows the message as given, which may be null.
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showShort(mActivity,msg)
                    }

                }))
            }

        }
    }
}
