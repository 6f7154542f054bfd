/*
 * Order management screen: a five-page pager under a sliding tab strip that shows an order count
 * on each tab, plus a switch for the auto-notice setting. initData attaches the pager and tabs,
 * then asks the presenter for the current auto-notice state and the order counts. The presenter
 * answers through getAutoNoticeSuccess, setAutoNoticeResult and getOrderNumberSuccess.
 * isAutoNotice holds the last state the presenter reported, so that switch changes made by those
 * callbacks do not send another request.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.order.OrderContract;
import com.jalberia.onemoreagain.trade.feature.order.OrderPresenter;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class OrderManagerContent_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.common_tablayout_ordermanager)
    SlidingTabLayout tabLayout;
    @BindView(R.id.sw_autonotice_ordermanager)
    SwitchCompat sw_autoNotice;
    /**
     * Page titles. Their count sets the number of pages, and their order must match the badge
     * indexes 0 to 4 used in getOrderNumberSuccess.
     */
    private String[] title = {"预订单", "进行中", "已完成", "已取消", "售后退款"};

    /**
     * Last auto-notice value reported by the presenter. autoNotice compares the switch state
     * against it.
     */
    private boolean isAutoNotice;

    public static OrderManagerContent_Fragment newInstance() {
        Bundle args = new Bundle();
        OrderManagerContent_Fragment fragment = new OrderManagerContent_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_ordermanagercontent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Uses the child fragment manager so that this fragment owns the page fragments.
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);

        // Both requests use the application token, and their results come back through the
        // callbacks below.
        mvpPresenter.getAutoNotice(MyApplication.getInstance().getToken());
        mvpPresenter.getOrderNumber(MyApplication.getInstance().getToken());
    }

    @OnCheckedChanged(R.id.sw_autonotice_ordermanager)
    protected void autoNotice(boolean checked) {
        // Callbacks set isAutoNotice before calling setChecked, which also fires this listener.
        // For example, the server reports true, so isAutoNotice becomes true and setChecked(true)
        // arrives here with checked true; the values match and nothing is sent. Only a user toggle
        // sends a request.
        if (isAutoNotice != checked) {
            mvpPresenter.setAutoNotice(MyApplication.getInstance().getToken(), checked);
        }
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void getOrderList(OrderModel model, int offset) {

    }

    @Override
    public void getOrderNumberSuccess(OrderNumberModel model) {
        // Maps the result counts to tab indexes in title order. Badges are shown even when a count
        // is zero.
        tabLayout.showMsg(0, model.getResult().getAppointmentNumber());
        tabLayout.showMsg(1, model.getResult().getHandingNumber());
        tabLayout.showMsg(2, model.getResult().getFinishNumber());
        tabLayout.showMsg(3, model.getResult().getCancledNumber());
        tabLayout.showMsg(4, model.getResult().getReturnedNumber());

        tabLayout.setMsgMargin(0, 5, 10);
        tabLayout.setMsgMargin(1, 5, 10);
        tabLayout.setMsgMargin(2, 5, 10);
        tabLayout.setMsgMargin(3, 5, 10);
        tabLayout.setMsgMargin(4, 5, 10);
    }

    @Override
    public void getOrderDetailSuccess(OrderModel.DataBean model) {

    }

    @Override
    public void getAutoOrderSuccess(boolean result) {

    }

    @Override
    public void setAutoOrderResult(boolean result) {

    }

    @Override
    public void getAutoNoticeSuccess(boolean result) {
        isAutoNotice = result;
        sw_autoNotice.setChecked(result);
    }

    @Override
    public void setAutoNoticeResult(boolean result) {
        // The switch is set to the value the presenter returned, which may differ from what the
        // user chose.
        isAutoNotice = result;
        sw_autoNotice.setChecked(result);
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
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure shows only the message as a short toast; the code is ignored.
        ToastUtil.showShort(mActivity, msg);
    }

    public class VpPagerAdapter extends FragmentPagerAdapter {

        public VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Builds one page fragment per position (0 to 4) in title order.
            return OrderManager_Fragment.Companion.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager passes positions from 0 to title.length - 1.
            return title[position];
        }
    }
}
