/*
 * Hosts the app's four-tab main screen, in which a ViewPager of fragments and a CommonTabLayout
 * stay in step by sharing the same position index. During initData the activity builds the pages
 * and tabs, then loads the member detail, stores it on MyApplication, and on success registers the
 * device's JPush registration ID with the server. It also listens for Bluetooth ACL connect and
 * disconnect broadcasts and re-posts them as PrintConnectChangedEvent on EventBus. A local
 * "finish_activty" broadcast closes the screen, and both receivers are unregistered in onDestroy.
 */
package com.jalberia.onemoreagain.trade

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Log

import butterknife.BindView
import butterknife.OnPageChange

import cn.jpush.android.api.JPushInterface

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jalberia.autoupdate.UpdateChecker
import com.jalberia.onemoreagain.trade.base.BaseActivity
import com.jalberia.onemoreagain.trade.feature.common.event.PrintConnectChangedEvent
import com.jalberia.onemoreagain.trade.feature.common.model.TabEntity
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel
import com.jalberia.onemoreagain.trade.feature.order.view.OrderManagerContent_Fragment
import com.jalberia.onemoreagain.trade.feature.order.view.OrderProcessContent_Fragment
import com.jalberia.onemoreagain.trade.feature.setting.view.SettingFragment
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment
import com.jalberia.onemoreagain.trade.network.RetrofitService
import com.jalberia.onemoreagain.trade.network.api.API
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack
import com.jalberia.onemoreagain.trade.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {

    @BindView(R.id.common_tablayout)
    lateinit var commonTabLayout: CommonTabLayout
    @BindView(R.id.vp_main)
    lateinit var viewPager: ViewPager
    /**
     * Index i here must be the page for tab i in tabEntities, because both widgets are driven by
     * the same position number.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    private val tabEntities = java.util.ArrayList<CustomTabEntity>()


    override fun setLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView() {

    }

    override fun initData() {
        // Replaces the initial list, so the adapter gets a fresh list holding exactly these four
        // fragments.
        fragments = java.util.ArrayList()
        fragments.add(OrderProcessContent_Fragment.newInstance())
        fragments.add(OrderManagerContent_Fragment.newInstance())
        fragments.add(ShopManager_Fragment.newInstance())
        fragments.add(SettingFragment.newInstance())
        tabEntities.add(TabEntity("订单处理", R.drawable.ic_orderprocess_selected, R.drawable.ic_orderprocess_unselected))
        tabEntities.add(TabEntity("订单管理", R.drawable.ic_ordermanager_selected, R.drawable.ic_ordermanager_unselected))
        tabEntities.add(TabEntity("店铺管理", R.drawable.ic_shopmanager_selected, R.drawable.ic_shopmanager_unselected))
        tabEntities.add(TabEntity("设置", R.drawable.ic_setting_selected, R.drawable.ic_setting_unselected))

        // The adapter keeps a reference to this list, so each page returns one of these pre-built
        // instances and getCount reports 4.
        viewPager.adapter = VpPagerAdapter(supportFragmentManager, fragments)
        // Tab-to-page direction of the sync; the page-to-tab direction is handled by OnPageChange.
        commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        commonTabLayout.setTabData(tabEntities)
        // The response is fetched on the io scheduler, delivered on the main thread, and unwrapped
        // by HttpResultFunc before reaching the callback.
        val api = RetrofitService.createRetrofitService<API>(API::class.java)
        api.memberDetail(MyApplication.getInstance().token, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFunc())
            .subscribeWith(SubscriberCallBack(object : ApiCallback<UserModel> {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                // On failure the request is only logged, and MyApplication.userModel keeps
                // whatever value it had before.
                override fun onFailure(code: Int, msg: String?) {
                    Log.d("getMemberDetail", msg)
                }

                // The model is stored even when it is null, but push binding is attempted only for
                // a non-null model with a non-empty registration ID. This ordering also means
                // bindJpush runs only after userModel has been set.
                override fun onSuccess(model: UserModel?) {
                    MyApplication.getInstance().userModel = model
                    if (model != null) {
                        val rid = JPushInterface.getRegistrationID(applicationContext)
                        if (!TextUtils.isEmpty(rid)) {
                            bindJpush(rid)
                        }
                    }

                }

            }))

        // Registered in initData and removed in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        registerReceiver(bluetoothStateReceiver, filter)
        // Registered through LocalBroadcastManager, so it receives only in-process broadcasts sent
        // through that manager with this exact action string.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(cloaseActivityReceiver, IntentFilter("finish_activty"))
        //自动升级
        UpdateChecker.update(this)
        Log.d("getRegistrationID", JPushInterface.getRegistrationID(this))
    }

    var bluetoothStateReceiver = BluetoothStateReceiver()
    var cloaseActivityReceiver = CloseActivityReceiver()

    /**
     * Turns system Bluetooth ACL broadcasts into EventBus events so that other screens can follow
     * the printer connection state. Any other action falls through the when and does nothing.
     */
    inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    Log.d("BluetoothStateReceiver", "蓝牙已连接")
                    EventBus.getDefault().post(PrintConnectChangedEvent(true))
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    // Clears the shared socket before posting, so subscribers that react to the
                    // false event already see no socket.
                    MyApplication.getInstance().bluetoothSocket = null
                    EventBus.getDefault().post(PrintConnectChangedEvent(false))
                    Log.d("BluetoothStateReceiver", "蓝牙已断开")
                }
            }
        }
    }

    inner class CloseActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("finish_activty")) {
                finish()
            }
        }

    }

    /**
     * Serves pages by index from the given list instead of creating new fragments in getItem.
     */
    inner class VpPagerAdapter(fm: FragmentManager, internal var mFragments: List<Fragment>) : FragmentPagerAdapter(fm) {

        // 这个方法会默认提供一个position参数，让我们知道现在应该要返回哪个Fragment
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        // 返回有几个Fragment是我们可以操作的
        override fun getCount(): Int {
            return mFragments.size
        }

    }

    /**
     * Bound by ButterKnife to page selection on vp_main, so that swiping the pager also moves the
     * tab highlight.
     */
    @OnPageChange(R.id.vp_main)
    fun OnPageChange(pos: Int) {
        commonTabLayout.currentTab = pos
    }


    /**
     * 绑定极光推送_id
     */
    fun bindJpush(rid: String) {
        val api = RetrofitService.createRetrofitService<API>(API::class.java)
        // Uses the same io-to-main-thread pipeline and HttpResultFunc unwrapping as the
        // member-detail request.
        api.bindJpush(MyApplication.getInstance().token, rid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFunc())
            .subscribeWith(SubscriberCallBack(object : ApiCallback<Any> {
                override fun onStart() {

                }

                override fun onCompleted() {

                }

                override fun onFailure(code: Int, msg: String?) {
                    Log.d("getMemberDetail", msg)
                }

                // Marks the stored user model as bound, so this depends on userModel having been
                // set by the member-detail success path that makes this call.
                override fun onSuccess(model: Any?) {
                    //绑定成功
                    MyApplication.getInstance().userModel.setBindJpush(true)
                }

            }))
    }

    /**
     * Unregisters both receivers, undoing the two registrations made in initData.
     */
    override fun onDestroy() {
        unregisterReceiver(bluetoothStateReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(cloaseActivityReceiver)
        super.onDestroy()
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint, where 0 means no hint
     * has been shown yet.
     */
    var exitTime: Long = 0
    /**
     * With an empty fragment back stack, the back key needs two presses within 2000 ms to finish
     * the activity. For example, a press at t=10000 gives 10000-0 > 2000, so the hint is shown and
     * exitTime becomes 10000; a second press at 11500 gives 1500, so finish() runs, while a press
     * at 12500 gives 2500 and shows the hint again. With a non-empty back stack, the default
     * handling pops the top entry instead.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort(this, "再按一次以退出")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Launches this activity from the given context with a plain explicit intent that carries
         * no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

}
