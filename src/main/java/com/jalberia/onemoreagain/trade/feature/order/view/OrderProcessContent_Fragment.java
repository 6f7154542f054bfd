/*
 * Order processing screen: a three-page pager with an icon tab bar, an auto-order switch and a
 * printer-status icon. initData links tab taps to the pager, loads the auto-order setting and the
 * order counts, and sets the printer icon from whether the application holds a Bluetooth socket.
 * Counts are refreshed on every page change and on each OrderNumberEvent, limited to one request
 * per second through orderNumberUpdateTime. The printer icon follows PrintConnectChangedEvent, and
 * tapping it opens the Bluetooth print screen.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.event.PrintConnectChangedEvent;
import com.jalberia.onemoreagain.trade.feature.common.model.TabEntity;
import com.jalberia.onemoreagain.trade.feature.order.OrderContract;
import com.jalberia.onemoreagain.trade.feature.order.OrderPresenter;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberEvent;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderProcessContent_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.common_tablayout_orderprocess)
    CommonTabLayout tabLayout;
    @BindView(R.id.sw_autoorder_orderprocess)
    SwitchCompat sw_autoorder_orderprocess;
    /**
     * Page titles. Their order must match the TabEntity list and the badge indexes 0 to 2.
     */
    private String[] title = {"最新订单", "客户催单", "售后退款"};
    private boolean isAutoOrder;
    /**
     * Time in milliseconds of the last successful count response. Starting at 0 lets the first
     * request through.
     */
    private long orderNumberUpdateTime = 0;
    @BindView(R.id.img_print_orderprocess)
    ImageView img_print;

    public static OrderProcessContent_Fragment newInstance() {
        Bundle args = new Bundle();
        OrderProcessContent_Fragment fragment = new OrderProcessContent_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_orderprocesscontent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Each entry has a selected and an unselected icon, added in the same order as the titles.
        tabEntities.add(new TabEntity("最新订单", R.drawable.ic_tab1_orderprocess, R.drawable.ic_tab1_orderprocess_unselected));
        tabEntities.add(new TabEntity("客户催单", R.drawable.ic_tab2_orderprocess, R.drawable.ic_tab2_orderprocess_unselected));
        tabEntities.add(new TabEntity("售后退款", R.drawable.ic_tab4_orderprocess, R.drawable.ic_tab4_orderprocess_unselected));
        // Tab taps move the pager, and onPageChange moves the tab back to match, which keeps the
        // two in step in both directions.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setTabData(tabEntities);

        mvpPresenter.getAutoOrder(MyApplication.getInstance().getToken());
        getOrderNumber();
        // Initial printer state: the icon is selected only while the application holds a socket.
        if (MyApplication.getInstance().getBluetoothSocket() == null) {
            img_print.setSelected(false);
        } else {
            img_print.setSelected(true);
        }
    }

    @Override
    protected void setupListener() {

    }

    @OnCheckedChanged(R.id.sw_autoorder_orderprocess)
    protected void autoOrder(boolean checked) {
        // Same echo guard as in the management screen. The callbacks update isAutoOrder before
        // calling setChecked, so only a user toggle sends a request.
        if (isAutoOrder != checked) {
            mvpPresenter.setAutoOrder(MyApplication.getInstance().getToken(), checked);
        }
    }

    private void getOrderNumber(){
        // Example: a response at 10000 ms and a call at 10600 ms gives 600 < 1000, so the call is
        // only logged. A call at 11200 ms is sent. The time is recorded on response, so several
        // calls made before the first response all go out.
        if (System.currentTimeMillis()-orderNumberUpdateTime<1000){
            Log.d(TAG, "getOrderNumber: 距上次更新小于1秒");
        }else {
            mvpPresenter.getOrderNumber(MyApplication.getInstance().getToken());
        }
    }

    @OnPageChange(R.id.viewpager)
    protected void onPageChange(int pos) {
        // Swiping updates the tab highlight and also triggers a throttled count refresh.
        tabLayout.setCurrentTab(pos);
        getOrderNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderCountEvent(OrderNumberEvent event) {
        getOrderNumber();
    }

    @Override
    public void getAutoOrderSuccess(boolean result) {
        isAutoOrder = result;
        sw_autoorder_orderprocess.setChecked(result);
    }

    @Override
    public void getOrderNumberSuccess(OrderNumberModel model) {
        // Starts the one-second window from the moment this response arrives.
        orderNumberUpdateTime = System.currentTimeMillis();
        // A badge is shown only for a positive count; zero or a negative count hides it.
        if (model.getResult().getPendingNumber() > 0) {
            tabLayout.showMsg(0, model.getResult().getPendingNumber());
        } else {
            tabLayout.hideMsg(0);
        }

        if (model.getResult().getRemindNumber() > 0) {
            tabLayout.showMsg(1, model.getResult().getRemindNumber());
        } else {
            tabLayout.hideMsg(1);
        }

        if (model.getResult().getApplyReturnNumber() > 0) {
            tabLayout.showMsg(2, model.getResult().getApplyReturnNumber());
        } else {
            tabLayout.hideMsg(2);
        }
    }

    @Override
    public void getAutoNoticeSuccess(boolean result) {

    }

    @Override
    public void setAutoNoticeResult(boolean result) {

    }

    @Override
    public void setAutoOrderResult(boolean result) {
        isAutoOrder = result;
        // The switch shows the value the presenter returned, which may differ from the user's
        // choice.
        sw_autoorder_orderprocess.setChecked(result);
    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void passReturnSuccess(int pos) {

    }

    @Override
    public void cancelOrderSuccess(int pos) {

    }

    @Override
    public void deliveryNoticeSuccess() {

    }

    @Override
    public void getOrderDetailSuccess(OrderModel.DataBean model) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.img_print_orderprocess)
    protected void printConnect() {
        // The connection result comes back later through printConnectChanged.
        BlueToothPrintActivity.startActivity(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printConnectChanged(PrintConnectChangedEvent event) {
        // The icon follows the connection state carried by the event.
        img_print.setSelected(event.isConnect());
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows only the message as a short toast; the code is ignored.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }


    @Override
    public void getOrderList(OrderModel model, int offset) {

    }

    public class VpPagerAdapter extends FragmentPagerAdapter {

        VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds one page fragment per position (0 to 2) in title order.
            return OrderProcess_Fragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
