/*
 * Shows one list of orders that need action, chosen by the int type argument. Type 0 loads pending
 * orders, 1 loads reminded orders and 2 loads return requests, each as the first Constant.ROWS
 * rows. getData starts a load only after initialization and only while the page is visible. It is
 * triggered on resume, when the page becomes visible, on pull-to-refresh, by a local
 * "refreshOrder" broadcast, or after an action succeeds. getOrderList replaces the rows, restarts
 * a redraw every second that continues while any entry in the SparseLongArray shared with the
 * adapter is positive, and posts OrderNumberEvent.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.map.MapActivity;
import com.jalberia.onemoreagain.trade.feature.order.OrderContract;
import com.jalberia.onemoreagain.trade.feature.order.OrderPresenter;
import com.jalberia.onemoreagain.trade.feature.order.adapter.OrderProcess_Adapter;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberEvent;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单处理的一页：0 最新订单，1 客户催单，2 售后退款
 */
public class OrderProcess_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private OrderProcess_Adapter orderProcess_adapter;
    /*每一行接单剩余的秒数*/
    private SparseLongArray sparseLongArray = new SparseLongArray();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. countDown updates the adapter, so that thread needs to be the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Read from the arguments in initData and used by getData to pick a presenter call. For any
     * value other than 0, 1 or 2, getData turns on the refresh spinner but requests nothing.
     */
    private int type;
    /**
     * Stays false until initData has built the adapter. onResume and setUserVisibleHint check it
     * because setUserVisibleHint can be called before the views exist.
     */
    private boolean isLoad;

    /*接单倒计时：每秒刷新一次列表，直到没有在倒计时的订单*/
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Schedules itself again only while some entry is above zero. With an empty array, or
            // all entries at or below zero, it stops after one pass. The entries are never changed
            // here, so when it stops depends on whatever writes to the array shared with the
            // adapter.
            for (int i = 0; i < sparseLongArray.size(); i++) {
                if (sparseLongArray.valueAt(i) > 0) {
                    // Redraws every row each second, not only the rows that show a countdown.
                    orderProcess_adapter.notifyDataSetChanged();
                    handler.postDelayed(this, 1000);
                    return;
                }
            }
        }
    };

    private BroadcastReceiver orderBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the fragment is detached or hidden, so only the page on
            // screen reloads. Hidden pages reload when setUserVisibleHint makes them visible.
            if (isAdded() && getUserVisibleHint()) {
                getData();
            }
        }
    };

    /**
     * The type goes into the arguments Bundle instead of a constructor parameter, so it survives
     * when the framework recreates the fragment.
     */
    public static OrderProcess_Fragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderProcess_Fragment fragment = new OrderProcess_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_recyclerview_swipe;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2,
                R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);
    }

    @Override
    protected void initData() {
        // Expects the fragment to be created with newInstance. Without arguments, getArguments
        // returns null and this line throws.
        type = getArguments().getInt("type");
        // Starts with no rows. The adapter gets this same sparseLongArray instance, so clearing it
        // in getOrderList also clears what the adapter sees.
        orderProcess_adapter = new OrderProcess_Adapter(null, sparseLongArray);
        orderProcess_adapter.bindToRecyclerView(recyclerView);
        orderProcess_adapter.setEmptyView(R.layout.layout_empty_order);
        // Set only after the adapter exists, so the visibility checks in onResume and
        // setUserVisibleHint reach getData only when the adapter and views are ready.
        isLoad = true;
        //注册广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(orderBroadcastReceiver, new IntentFilter("refreshOrder"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because onResume also runs for neighbouring pages that the pager
        // keeps alive while they are hidden.
        if (isLoad && getUserVisibleHint()) {
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLoad && isVisibleToUser) {
            getData();
        }
    }

    private void getData() {
        swipeRefreshLayout.setRefreshing(true);
        // Every branch requests offset 0, so each load replaces the list with the first page.
        switch (type) {
            case 0:
                mvpPresenter.getPending(MyApplication.getInstance().getToken(), 0, Constant.ROWS);
                break;
            case 1:
                mvpPresenter.getOrderRemind(MyApplication.getInstance().getToken(), 0, Constant.ROWS);
                break;
            case 2:
                mvpPresenter.getOrderReturned(MyApplication.getInstance().getToken(), 0, Constant.ROWS);
                break;
        }
    }

    @Override
    protected void setupListener() {
        orderProcess_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to OrderModel.DataBean, so the adapter must hold only that
                // type.
                OrderModel.DataBean model = (OrderModel.DataBean) adapter.getItem(position);
                OrderDetailActivity.startActivity(mActivity, model.getOrderId());
            }
        });
        orderProcess_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderModel.DataBean model = (OrderModel.DataBean) adapter.getItem(position);
                String orderId = String.valueOf(model.getOrderId());
                switch (view.getId()) {
                    case R.id.btn_next_orderprocess_item:
                        // The remind check runs first, so a reminded order goes to orderHandRemind
                        // even if its status also matches Ordered or AwaitReturn. A row that
                        // matches none of the three does nothing.
                        if (model.getRemindStatus() == 1) {
                            mvpPresenter.orderHandRemind(MyApplication.getInstance().getToken(), orderId);
                        } else if (model.getStatus() == Constant.Ordered) {
                            mvpPresenter.orderReceive(MyApplication.getInstance().getToken(), orderId);
                        } else if (model.getStatus() == Constant.AwaitReturn) {
                            // This is the only next-step call that also passes the row position.
                            // passReturnSuccess ignores that position and reloads the list
                            // instead.
                            mvpPresenter.orderPassReturn(MyApplication.getInstance().getToken(), orderId, position);
                        }
                        break;
                    case R.id.btn_cancel_orderprocess_item:
                        // Once a reason is chosen, showCancelOrderDialog uses this status to
                        // choose between refuseReturn and cancelReceive.
                        showCancelOrderDialog(orderId, position, model.getStatus());
                        break;
                    case R.id.img_phone_orderprocess_item:
                        //呼叫顾客
                        dial(model.getReceiveMobilePhone());
                        break;
                    case R.id.img_deliveryPhone_ordermanager_item:
                        //呼叫骑手
                        if (!TextUtils.isEmpty(model.getDeliverPhone())) {
                            dial(model.getDeliverPhone());
                        } else {
                            ToastUtil.showShort(mActivity, "抱歉，骑手未登记电话");
                        }
                        break;
                    case R.id.img_location_orderprocess_item:
                    case R.id.img_deliverylocation_ordermanager_item:
                        if (TextUtils.isEmpty(model.getReceiveLatitude()) || TextUtils.isEmpty(model.getReceiveLongitude())) {/*没有收货坐标*/
                            break;
                        }
                        // Passes the user model's latitude and longitude first, then the
                        // receiver's, then both addresses.
                        MapActivity.startActivity(mActivity,
                                Double.parseDouble(MyApplication.getInstance().getUserModel().getLatitude()),
                                Double.parseDouble(MyApplication.getInstance().getUserModel().getLongitude()),
                                Double.parseDouble(model.getReceiveLatitude()),
                                Double.parseDouble(model.getReceiveLongitude()), model.getReceiveAddress(), model.getShopAddress());
                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void dial(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
        // confirm the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void showCancelOrderDialog(final String orderId, final int pos, final int status) {
        CancelOrderDialog cancelOrderDialog = CancelOrderDialog.newInstance();
        cancelOrderDialog.setInputCallBack(new CancelOrderDialog.InputCallBack() {
            @Override
            public void onCancelReasonSelected(String reason) {
                // Status 128 calls refuseReturn; any other status calls cancelReceive, which is
                // the only one of the two that passes the row position later used by
                // cancelOrderSuccess.
                if (status == 128) {
                    mvpPresenter.refuseReturn(MyApplication.getInstance().getToken(), orderId, reason);
                } else {
                    mvpPresenter.cancelReceive(MyApplication.getInstance().getToken(), orderId, reason, pos);
                }
            }
        });
        // The child fragment manager ties the dialog to this fragment; the class's simple name is
        // used as its tag.
        cancelOrderDialog.show(getChildFragmentManager(), cancelOrderDialog.getClass().getSimpleName());
    }

    @Override
    public void getOrderList(OrderModel model, int offset) {
        // Entries from the previous list are cleared before the new data is set, so old rows
        // cannot keep the countdown running.
        sparseLongArray.clear();
        orderProcess_adapter.setNewData(model.getData());
        // Removing the runnable before posting it keeps only one countdown chain. Without this,
        // repeated loads would stack several runnables, each redrawing every second.
        handler.removeCallbacks(countDown);
        handler.postDelayed(countDown, 1000);
        //订单有变化，刷新数量
        EventBus.getDefault().post(new OrderNumberEvent());
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showShort(mActivity, "操作完成");
        getData();
    }

    @Override
    public void cancelOrderSuccess(int pos) {
        ToastUtil.showShort(mActivity, "订单取消成功");
        // The row is removed locally instead of reloading the list, so the event posted next is
        // the only way the counts get updated.
        orderProcess_adapter.remove(pos);
        EventBus.getDefault().post(new OrderNumberEvent());
    }

    @Override
    public void passReturnSuccess(int pos) {
        ToastUtil.showShort(mActivity, "同意退款成功");
        // pos is ignored; the whole list is reloaded instead.
        getData();
    }

    @Override
    public void deliveryNoticeSuccess() {
        ToastUtil.showShort(mActivity, "通知取餐成功");
        getData();
    }

    @Override
    public void getOrderDetailSuccess(OrderModel.DataBean model) {

    }

    @Override
    public void getOrderNumberSuccess(OrderNumberModel model) {

    }

    @Override
    public void getAutoOrderSuccess(boolean result) {

    }

    @Override
    public void setAutoOrderResult(boolean result) {

    }

    @Override
    public void getAutoNoticeSuccess(boolean result) {

    }

    @Override
    public void setAutoNoticeResult(boolean result) {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh spinner that getData turned on, no matter which request
        // finished.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown; code is ignored.
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before the views are destroyed, and unregisters the receiver that
        // initData registered.
        handler.removeCallbacks(countDown);
        //注销广播
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(orderBroadcastReceiver);
    }
}
