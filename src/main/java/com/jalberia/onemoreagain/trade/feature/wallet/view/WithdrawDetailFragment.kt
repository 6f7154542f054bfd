/*
 * Shows the details of a single withdrawal application. newInstance puts the application id into
 * the fragment's arguments, and initData reads it back and asks WalletPresenter for the detail
 * using the app's token. The presenter answers through the WalletContract.View callbacks:
 * getWithdrawDetailSuccess fills the labels, the loading hooks wrap the request in the base
 * class's progress dialog, and onFailure shows a toast. Every other contract callback in this
 * fragment is an empty no-op.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel
import com.jalberia.onemoreagain.trade.feature.wallet.WalletContract
import com.jalberia.onemoreagain.trade.feature.wallet.WalletPresenter
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel
import com.jalberia.onemoreagain.trade.util.ToastUtil

import kotlinx.android.synthetic.main.fragment_withdrawdetail.*

class WithdrawDetailFragment : BaseMvpFragment<WalletPresenter>(), WalletContract.View {
    override fun getLogListSuccess(model: LogListModel?) {

    }

    override fun getWithdrawAccountSuccess(model: WithdrawAccountModel?) {

    }

    override fun deleteAccountSuccess() {

    }

    override fun applyAddSuccess() {

    }

    override fun getWechatBindInfoSuccess(result: String?) {

    }

    override fun getWithdrawApplyListSuccess(model: WithdrawModel) {

    }

    // A null model changes nothing, so the labels keep whatever the layout shows by default.
    override fun getWithdrawDetailSuccess(model: WithdrawDetailModel?) {
        if (model != null) {
            // Money is formatted with the app-wide MyApplication.decimalFormat, so amounts look
            // the same as on other screens that use it.
            tv_amount_withdrawdetail.text = MyApplication.decimalFormat.format(model.money)
            tv_status_withdrawdetail.text = model.statusLabel
            tv_account_withdrawdetail.text = model.accountName
            tv_kindlabel_withdrawdetail.text = model.kindLabel
            tv_name_withdrawdetail.text = model.accountRealName
            tv_appledate_withdrawdetail.text = model.applyDate
            // The action date row is only shown when a date is present
            if (TextUtils.isEmpty(model.actionDate)) {
                rl_actiondate_withdrawdetail.visibility = View.GONE
            } else {
                tv_actiondate_withdrawdetail.text = model.actionDate
                // Setting VISIBLE explicitly keeps the row correct whatever visibility the layout
                // starts with.
                rl_actiondate_withdrawdetail.visibility = View.VISIBLE
            }
        }
    }

    override fun findOneDayStatListSuccess(model: DayStatListModel?) {

    }

    override fun getAlipayBindInfoSuccess(result: String?) {

    }

    override fun getOrderStatDetailSuccess(model: OrderStatDetailModel?) {

    }

    override fun getStatRiseByOrderStatSuccess(model: StatRiseByOrderStatModel?) {

    }

    override fun getMemberDetailSuccess(model: UserModel?) {

    }

    // The presenter gets this fragment as its view, which is how results come back through the
    // callbacks above.
    override fun createPresenter(): WalletPresenter {
        return WalletPresenter(this)
    }

    // The synthetic view references used in this class are looked up in this layout.
    override fun setContentView(): Int {
        return R.layout.fragment_withdrawdetail
    }

    override fun getLogDetailSuccess(model: LogDetailModel?) {

    }

    override fun initView() {
        top_title.text = getString(R.string.withdrawdetail_title)
    }

    override fun initData() {
        // The id must come from newInstance. Without arguments, the !! throws. If the key is
        // missing, get returns null and the cast to Long throws. For example, newInstance(42)
        // leads to getWithdrawDetail(token, 42).
        mvpPresenter.getWithdrawDetail(MyApplication.getInstance().token, arguments!!.get("withdrawApplyId") as Long)

    }

    override fun setupListener() {

    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    // The error code is ignored and only the message is shown, as a short toast.
    override fun onFailure(code: Int, msg: String) {
        ToastUtil.showShort(mActivity, msg)
    }

    @OnClick(R.id.iv_back)
    fun backOnClick() {
        // The back icon behaves like the system back button by handing the press to the host
        // activity.
        mActivity.onBackPressed()
    }

    companion object {
        /**
         * Use this instead of the constructor so that the "withdrawApplyId" argument initData
         * needs is always present.
         */
        fun newInstance(withdrawApplyId: Long): WithdrawDetailFragment {
            val args = Bundle()
            args.putLong("withdrawApplyId", withdrawApplyId)
            val fragment = WithdrawDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
