/*
 * Shows one list of shop orders, chosen by the "type" argument, in a swipe-to-refresh RecyclerView
 * and lets the user act on each order from its row buttons. Requests go out through OrderPresenter
 * with the app token, the current offset and Constant.ROWS, and results come back through the
 * OrderContract.View callbacks, mainly getOrderList, which fills the adapter. A reload starts from
 * initData, from becoming visible, from pull-to-refresh, from a "refreshOrder" local broadcast, or
 * after a successful action. setupListener uses the adapter that initData creates, so initData
 * must have run first.
 */
package com.jalberia.onemoreagain.trade.feature.order.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import butterknife.BindView

import com.jalberia.onemoreagain.trade.Constant
import com.jalberia.onemoreagain.trade.MyApplication
import com.jalberia.onemoreagain.trade.R
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment
import com.jalberia.onemoreagain.trade.feature.map.MapActivity
import com.jalberia.onemoreagain.trade.feature.order.OrderContract
import com.jalberia.onemoreagain.trade.feature.order.OrderPresenter
import com.jalberia.onemoreagain.trade.feature.order.adapter.OrderManagerAdapter
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity
import com.jalberia.onemoreagain.trade.util.PrintUtil
import com.jalberia.onemoreagain.trade.util.ToastUtil

class OrderManager_Fragment : BaseMvpFragment<OrderPresenter>(), OrderContract.View {

    companion object{
        /**
         * Stores the type under the "type" key, which initData reads back; the fragment must be
         * built here, because initData force-unwraps the arguments.
         */
        fun newInstance(type:Int):OrderManager_Fragment{
            var args = Bundle()
            args.putInt("type",type)
            var fragment = OrderManager_Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.recyclerview)
    lateinit var recyclerView:RecyclerView

    /**
     * Created in initData; because it is lateinit, touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderManager_adapter: OrderManagerAdapter

    /**
     * Picks which of the five presenter queries getData and the broadcast receiver call; any value
     * outside 0..4 makes both of them do nothing.
     */
    var type : Int = 0 //0:待接单 1：待配送 2:已完成 3:取消订单 4:退款申请

    /**
     * Sent with every query and handed back to getOrderList, where 0 replaces the list and any
     * other value appends to it; this fragment only ever sets it back to 0.
     */
    var offset : Int = 0

    /**
     * Stays false until initData has built the adapter, so a visibility change before that does
     * not start a reload.
     */
    var isload = false

    /**
     * Reloads only while the fragment is attached and visible, so hidden tabs send no requests.
     * Types 0, 3 and 4 also need a matching "sign", but types 1 and 2 reload on any sign; for
     * example, type 3 ignores "Refund".
     */
    private val orderBroadcastReceiver = object:BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a "sign" extra fails at this cast, so every sender must include
            // it.
            var sign = intent.getStringExtra("sign") as String
            if (isAdded && userVisibleHint){
                when(type){
                    0 -> if (sign == "Appointment") mvpPresenter.getOrderAppointment(MyApplication.getInstance().token,offset,Constant.ROWS)
                    1 -> mvpPresenter.getOrderHanding(MyApplication.getInstance().token,offset,Constant.ROWS)
                    2 -> mvpPresenter.getOrderFinished(MyApplication.getInstance().token,offset,Constant.ROWS)
                    3 -> if (sign == "CancleOrder") mvpPresenter.getOrderCancled(MyApplication.getInstance().token,offset,Constant.ROWS)
                    4 -> if (sign == "Refund") mvpPresenter.getOrderReturned(MyApplication.getInstance().token,offset,Constant.ROWS)
                }
            }
        }
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter(this)
    }

    override fun setContentView(): Int {
        return R.layout.layout_recyclerview_swipe
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).setColorSchemeResources(
                R.color.swiperefreshcolor1, R.color.swiperefreshcolor2, R.color.swiperefreshcolor3,
                R.color.swiperefreshcolor4)
    }

    override fun initData() {
        type = arguments!!["type"] as Int
        getData()
        // Starts with no data; getOrderList fills it later.
        orderManager_adapter = OrderManagerAdapter(null,true)
        orderManager_adapter.bindToRecyclerView(recyclerView)
        // The library shows layout_empty_order whenever the adapter holds no items.
        orderManager_adapter.setEmptyView(R.layout.layout_empty_order)
        // Set only after the adapter is bound, so setUserVisibleHint never reloads into a missing
        // adapter.
        isload = true
        //注册广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(orderBroadcastReceiver, IntentFilter("refreshOrder"))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view exists, hence the null check; offset is reset so the
        // response replaces the list instead of appending to it.
        if (isload && isVisibleToUser && view != null) {
            offset = 0
            getData()
        }
    }

    /**
     * Turns on the swipe spinner before the request, and hideLoading turns it off again. The call
     * is skipped while the presenter is still null.
     */
    fun getData(){
        if (mvpPresenter != null) {
            view.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing = true
            when (type) {
                0 -> mvpPresenter.getOrderAppointment(MyApplication.getInstance().token, offset, Constant.ROWS)
                1 -> mvpPresenter.getOrderHanding(MyApplication.getInstance().token, offset, Constant.ROWS)
                2 -> mvpPresenter.getOrderFinished(MyApplication.getInstance().token, offset, Constant.ROWS)
                3 -> mvpPresenter.getOrderCancled(MyApplication.getInstance().token, offset, Constant.ROWS)
                4 -> mvpPresenter.getOrderReturned(MyApplication.getInstance().token,
                    offset,
                    Constant.ROWS)
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil.showShort(mActivity,msg)
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
        // Clears both the progress dialog and the swipe spinner that getData turned on.
        view.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing = false
    }

    override fun getAutoNoticeSuccess(result: Boolean) {
    }

    override fun setAutoNoticeResult(result: Boolean) {
    }

    /**
     * A null model is ignored. If offset is 0 the list is replaced; otherwise the page is appended
     * and load-more is marked done. A short page also ends paging: with a page size of 20, a page
     * of 7 calls loadMoreEnd.
     */
    override fun getOrderList(model: OrderModel?, offset: Int) {
        if (model != null){
            if (offset == 0){
                orderManager_adapter.setNewData(model.data)
            }else{
                orderManager_adapter.addData(model.data)
                orderManager_adapter.loadMoreComplete()
                if (model.data.size < Constant.ROWS){
                    orderManager_adapter.loadMoreEnd()
                }
            }
        }
    }

    override fun getOrderDetailSuccess(model: OrderModel.DataBean?) {
    }

    override fun getOrderNumberSuccess(model: OrderNumberModel?) {
    }

    override fun getAutoOrderSuccess(result: Boolean) {
    }

    override fun setAutoOrderResult(result: Boolean) {
    }

    /**
     * Reloads with the current offset so the acted-on order shows its new state.
     */
    override fun submitSuccess() {
        ToastUtil.showShort(mActivity,"操作完成")
        getData()
    }

    override fun deliveryNoticeSuccess() {
        ToastUtil.showShort(mActivity,"通知取餐成功")
        getData()
    }

    override fun setupListener() {
        orderManager_adapter.setOnItemChildClickListener { adapter, view, position ->
            val model: OrderModel.DataBean = adapter.getItem(position) as OrderModel.DataBean
            when (view.id) {
                // Opens the reason dialog; what that dialog sends depends on the status captured
                // here.
                R.id.btn_left_orderlist_item -> showCancelOrderDialog(model.orderId.toString(), position, model.status)
                R.id.btn_right_orderlist_item -> {
                    // The action depends on the status: a WaitForDistribution order gets a pickup
                    // notice, an Ordered order is accepted, and an AwaitReturn order has its
                    // return approved. Any other status does nothing.
                    if (model.status == Constant.WaitForDistribution) {
                        mvpPresenter.deliveryNotice(MyApplication.getInstance().token, model.orderId.toString())
                    } else if(model.status == Constant.Ordered) {
                        mvpPresenter.orderReceive(MyApplication.getInstance().token, model.orderId.toString())
                    }else if (model.status == Constant.AwaitReturn){
                        mvpPresenter.orderPassReturn(MyApplication.getInstance().token,model.orderId.toString(),position)
                    }
                }
                R.id.img_phone_orderlist_item -> {
                    //呼叫顾客
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only fills in the dialer and does not place the call.
                    val data = Uri.parse("tel:" + model.receiveMobilePhone)
                    intent.data = data
                    startActivity(intent)
                }
                R.id.img_location_orderprocess_item -> if (!TextUtils.isEmpty(model.receiveLatitude) && !TextUtils.isEmpty(model.receiveLongitude)) MapActivity.startActivity(mActivity,
                    MyApplication.getInstance().userModel.latitude.toDouble(),
                    MyApplication.getInstance().userModel.longitude.toDouble(),
                    model.receiveLatitude.toDouble(),
                    model.receiveLongitude.toDouble(), model.receiveAddress, model.shopAddress)
                R.id.img_deliveryPhone_ordermanager_item -> {
                   // If the rider has no phone, a toast is shown instead of opening the dialer.
                   if (!TextUtils.isEmpty(model.deliverPhone)){
                       val intent = Intent(Intent.ACTION_DIAL)
                       val data = Uri.parse("tel:" + model.deliverPhone)
                       intent.data = data
                       startActivity(intent)
                   }else{
                       ToastUtil.showShort(mActivity,"抱歉，骑手未登记电话")
                   }
                }
                // Opens the same map route as the location icon above, with the same checks and
                // values.
                R.id.img_deliverylocation_ordermanager_item -> if (!TextUtils.isEmpty(model.receiveLatitude) && !TextUtils.isEmpty(model.receiveLongitude)) MapActivity.startActivity(mActivity,
                    MyApplication.getInstance().userModel.latitude.toDouble(),
                    MyApplication.getInstance().userModel.longitude.toDouble(),
                    model.receiveLatitude.toDouble(),
                    model.receiveLongitude.toDouble(), model.receiveAddress, model.shopAddress)
                R.id.img_print_orderlist_item -> {
                    // With no Bluetooth socket stored, the app opens BlueToothPrintActivity;
                    // otherwise it prints straight to the stored socket.
                    if (MyApplication.getInstance().bluetoothSocket == null){
                        BlueToothPrintActivity.startActivity(mActivity)
                    }else{
                        PrintUtil.printOrder(MyApplication.getInstance().bluetoothSocket,model)
                    }
                }
            }
        }

        // Pull-to-refresh resets offset so the first page replaces the list.
        view.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).setOnRefreshListener {
            offset = 0
            getData()
        }
    }

    /**
     * An AwaitReturn order gets refuseReturn, which carries no row position. Any other status gets
     * cancelReceive, whose pos comes back in cancelOrderSuccess.
     */
    private fun showCancelOrderDialog(orderId:String,pos:Int,status:Int){
        var cancelOrderDialog = CancelOrderDialog.newInstance()
        cancelOrderDialog.setInputCallBack(object : CancelOrderDialog.InputCallBack {
            override fun onCancelReasonSelected(result: String?) {
                if (status == Constant.AwaitReturn) {
                    mvpPresenter.refuseReturn(MyApplication.getInstance().token, orderId, result)
                } else {
                    mvpPresenter.cancelReceive(MyApplication.getInstance().token, orderId, result, pos)
                }
            }
        })
        cancelOrderDialog.show(fragmentManager,cancelOrderDialog.javaClass.simpleName)
    }

    override fun cancelOrderSuccess(pos: Int) {
        ToastUtil.showShort(mActivity,"订单取消成功")
        // Removes that row from the adapter without reloading from the server.
        orderManager_adapter.remove(pos)
    }

    override fun passReturnSuccess(pos: Int) {
        showLoading()
        // Starts again from the first page so the reload replaces the whole list.
        offset = 0
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //注销广播
        if (orderBroadcastReceiver != null){
            // Pairs with the registration in initData so the receiver stops firing once the view
            // is gone.
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(orderBroadcastReceiver)
        }
    }
}
