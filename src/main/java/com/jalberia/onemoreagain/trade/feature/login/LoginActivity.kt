/*
 * Login screen offering account/password and phone/code modes, chosen by loginType and shown by
 * toggling two input groups. A returned token is stored on MyApplication and then used to fetch
 * member details. Only a non-null result registers the push alias, stores the user model and opens
 * MainActivity, while a detail failure clears the token. A non-empty stored token at start skips
 * the form.
 */
package com.jalberia.onemoreagain.trade.feature.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.jalberia.onemoreagain.trade.MainActivity
import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpActivity
import com.jalberia.onemoreagain.trade.feature.Register.RegActivity
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel
import com.jalberia.onemoreagain.trade.feature.setting.view.ResetPwdActivity
import com.jalberia.onemoreagain.trade.util.RegexUtils
import com.jalberia.onemoreagain.trade.util.ToastUtil
import com.jalberia.onemoreagain.trade.widget.CodeCountDownTimer

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseMvpActivity<LoginPresenter>(),LoginContract.View {
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    // Current login mode: 1 means account and password, 2 means phone and code. submit and
    // switchWays act only on these two values.
    var loginType:Int = 1
    // Holds the latest countdown created after a code is sent, so onDestroy can cancel it. It
    // stays null until the first successful send.
    var countDownTimer: CodeCountDownTimer? = null


    override fun setLayout(): Int {
        return R.layout.activity_login
    }

    override fun initView() {

    }

    override fun initData() {
        // A saved token skips the form and opens MainActivity. finish() does not return, so the
        // view setup below still runs on the closing instance.
        if(!TextUtils.isEmpty(MyApplication.getInstance().token)){
            Log.d("token",MyApplication.getInstance().token)
            MainActivity.startActivity(this)
            finish()
        }
        loginType = 1
        tv_logintype_loginactivity.text = "手机号登录"
        ll_phone_login.visibility = View.GONE
        ll_account_login.visibility = View.VISIBLE
    }

    @OnClick(R.id.btn_login_loginactivity)
    fun submit(){
        if(loginType == 1){
            accountLogin()
        }else if(loginType == 2){
            phoneLogin()
        }
    }

    /**
     * 账号密码登录
     */
    fun accountLogin(){

        val account = et_account_login.text.toString()
        val pwd = et_pwd_login.text.toString()
        // Empty fields are rejected locally with a toast, with the account checked first, so the
        // presenter is called only when both values are present.
        if (TextUtils.isEmpty(account)){
            ToastUtil.showShort(this,getString(R.string.login_account_errmsg))
        }else if(TextUtils.isEmpty(pwd)){
            ToastUtil.showShort(this,getString(R.string.login_pwd_errmsg))
        }else{
            mvpPresenter.accountLogin(account,pwd)
        }
    }

    /**
     * 手机号登录
     */
    fun phoneLogin(){
        // The code field is passed to the presenter in the password slot. The phone number is not
        // checked against RegexUtils here, unlike in sendMsg.
        val account = et_phone_login.text.toString()
        val pwd = et_code_login.text.toString()
        if (TextUtils.isEmpty(account)){
            ToastUtil.showShort(this,getString(R.string.login_account_errmsg))
        }else if(TextUtils.isEmpty(pwd)){
            ToastUtil.showShort(this,getString(R.string.login_pwd_errmsg))
        }else{
            mvpPresenter.phoneLogin(account,pwd)
        }
    }

    /**
     * 切换方式登录
     */
    @OnClick(R.id.tv_switchcode_loginactivity)
    fun switchWays(){
        // Toggles between the two modes, showing one input group and hiding the other. The label
        // always names the mode the user can switch to.
        if(loginType == 1){
            loginType = 2
            ll_phone_login.visibility = View.VISIBLE
            ll_account_login.visibility = View.GONE
            tv_logintype_loginactivity.text = "账号密码登录"
        }else if(loginType == 2){
            loginType = 1
            ll_phone_login.visibility = View.GONE
            ll_account_login.visibility = View.VISIBLE
            tv_logintype_loginactivity.text = "手机号登录"
        }
    }

    /**
     * 跳转注册
     */
    @OnClick(R.id.tv_registeruser_loginactivity)
    fun goGegist(){
        val intent = Intent(this,RegActivity::class.java)
        startActivity(intent)
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forgetpwd_loginactivity)
    fun forgetPwd(){
        ResetPwdActivity.startActivity(this)
    }

    //发送验证码
    @OnClick(R.id.btn_sendmsg_login)
    fun sendMsg(){
        val number = et_phone_login.text.toString()
        if(TextUtils.isEmpty(number)){
            ToastUtil.showShort(this,getString(R.string.login_phone_errmsg))
        }else if(!RegexUtils().isMobileExact(number)){
            ToastUtil.showShort(this,getString(R.string.login_phone_errmsg))
        }else{
            mvpPresenter.sendMsg(number)
        }
    }

    override fun sendMsgSuccess() {
        ToastUtil.showShort(this,"验证码发送成功")
        // Every successful send creates a new timer on the send button with arguments 60000 and
        // 1000. The field keeps only the newest timer for onDestroy.
        countDownTimer = CodeCountDownTimer(60*1000,1000,btn_sendmsg_login,"获取验证码")
        countDownTimer?.start()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }


    override fun loginSuccess(token: String?) {
        // The token is stored before member details are fetched, so getMemberDetailFailure has to
        // reset it; otherwise the next initData would skip login.
        MyApplication.getInstance().token = token
        mvpPresenter.getMemberDetail(token,false)
    }

    override fun getMemberDetailSuccess(model: UserModel?) {
        if(model == null){
            ToastUtil.showShort(this,"获取用户信息失败，请重试")
        }else{
            JPushInterface.setAlias(this, 10000, model.merchantId.toString()) //设置别名，10000是序列号
            MyApplication.getInstance().userModel = model
            ToastUtil.showShort(this,getString(R.string.login_success_msg))
            MainActivity.startActivity(this)
            finish()
        }
    }

    override fun getMemberDetailFailure(msg: String?) {
        ToastUtil.showShort(this,msg)
        // Clearing the token keeps initData from treating this half-finished login as a saved
        // session.
        MyApplication.getInstance().token = ""
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil.showShort(this,msg)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent)
        }
    }
}
