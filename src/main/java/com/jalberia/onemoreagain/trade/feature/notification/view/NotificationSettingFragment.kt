/*
 * Notification settings screen: one switch starts or stops JPush delivery locally, and six
 * switches mirror per-event settings held on the server. initData reads the local push state and
 * requests the server settings with the stored token. getNoticeSettingSuccess copies them onto the
 * switches and only then sets isLoad. From then on, each user toggle of those six switches sends
 * the matching type name and new state to the presenter.
 */
package com.jalberia.onemoreagain.trade.feature.notification.view

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton
import android.widget.TextView

import butterknife.OnCheckedChanged

import cn.jpush.android.api.JPushInterface

import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment
import com.jalberia.onemoreagain.trade.feature.notification.NotificationContract
import com.jalberia.onemoreagain.trade.feature.notification.NotificationPresenter
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel
import com.jalberia.onemoreagain.trade.feature.notification.model.NotificationModel
import com.jalberia.onemoreagain.trade.util.ToastUtil

class NotificationSettingFragment : BaseMvpFragment<NotificationPresenter>(),NotificationContract.View {

    override fun getMsgListSuccess(model: MsgListModel?) {

    }

    override fun setContentView(): Int {
        return R.layout.fragment_notification
    }


    override fun initView() {
        view!!.findViewById<TextView>(R.id.top_title).text = "通知与提示设置"
    }

    override fun initData() {
        // The switch shows push as enabled when JPush reports it is not stopped.
        view!!.findViewById<SwitchCompat>(R.id.sw_enablenotice_notification).isChecked = !JPushInterface.isPushStopped(mActivity)
        mvpPresenter.getNoticeSetting(MyApplication.getInstance().token)
    }

    override fun setupListener() {
    }

    @OnCheckedChanged(R.id.sw_enablenotice_notification)
    fun enableNotice(isChecked: Boolean){
        if(isChecked){
            JPushInterface.resumePush(mActivity);
        }else{
            JPushInterface.stopPush(mActivity);
        }
    }
    /**
     * False until the server settings have been applied. While it is false, changes to the six
     * event switches send nothing, so the initial fill does not post the fetched values back.
     */
    var isLoad = false
    @OnCheckedChanged(R.id.sw_neworder_notification,R.id.sw_autoorder_notification,R.id.sw_appointment_notification,R.id.sw_cancel_notification,R.id.sw_remind_notification,R.id.sw_refund_notification)
    fun setNoticeSetting(switchView: CompoundButton, isChecked: Boolean){
        if(isLoad){
            var type = ""
            // Each of the six bound switch ids maps to a type name, which is sent exactly as
            // written, including CancleOrder.
            when (switchView.id){
                R.id.sw_neworder_notification-> {type = "NewOrder"}
                R.id.sw_autoorder_notification-> {type = "AutomaticOrder"}
                R.id.sw_appointment_notification-> {type = "Appointment"}
                R.id.sw_cancel_notification-> {type = "CancleOrder"}
                R.id.sw_remind_notification-> {type = "Reminder"}
                R.id.sw_refund_notification-> {type = "Refund"}
            }
            mvpPresenter.setNoticeSetting(MyApplication.getInstance().token,type,isChecked)
        }
    }

    override fun setNoticeSettingSuccess() {
        ToastUtil.showShort(mActivity,"设置成功")
    }

    override fun getNoticeSettingSuccess(model: NotificationModel?) {
        if(model != null) {
            view!!.findViewById<SwitchCompat>(R.id.sw_neworder_notification).isChecked = model.isEnableNewOrder
            view!!.findViewById<SwitchCompat>(R.id.sw_autoorder_notification).isChecked = model.isEnableAutomaticOrder
            view!!.findViewById<SwitchCompat>(R.id.sw_appointment_notification).isChecked = model.isEnableAppointment
            view!!.findViewById<SwitchCompat>(R.id.sw_cancel_notification).isChecked = model.isEnableCancleOrder
            view!!.findViewById<SwitchCompat>(R.id.sw_remind_notification).isChecked = model.isEnableReminder
            view!!.findViewById<SwitchCompat>(R.id.sw_refund_notification).isChecked = model.isEnableRefund
            // Set after the six assignments, so their change callbacks still see false. A null
            // model leaves it false, and the event switches never send.
            isLoad = true
        }
    }


    companion object {
        fun newInstance(): NotificationSettingFragment {
            val args = Bundle()
            val fragment = NotificationSettingFragment()
            // The arguments are an empty Bundle; no values are put into it.
            fragment.arguments = args
            return fragment
        }
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil.showShort(mActivity,msg)
    }

    override fun createPresenter(): NotificationPresenter {
        return NotificationPresenter(this)
    }

}
