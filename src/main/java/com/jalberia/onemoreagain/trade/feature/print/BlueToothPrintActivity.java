/*
 * Shows the Bluetooth devices already paired with the phone, connects to one of them and can print
 * an order to it. initData wires list taps to connectDevice, registers a receiver that turns link
 * connect and disconnect broadcasts into PrintConnectChangedEvent posts, and reconnects to the
 * device saved in MyApplication. connectDevice and print share mSocket and bluetoothDevice: each
 * attempt closes the old socket and opens a new one on an io thread, then hands the result to the
 * main thread. onResume reloads the device list so that pairings made in system settings show up
 * on return.
 */
package com.jalberia.onemoreagain.trade.feature.print;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseActivity;
import com.jalberia.onemoreagain.trade.feature.common.event.PrintConnectChangedEvent;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.util.BluetoothUtil;
import com.jalberia.onemoreagain.trade.util.PrintUtil;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlueToothPrintActivity extends BaseActivity {

    private String TAG = "BlueToothPrintActivity";
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_connect_print)
    TextView tv_connected;
    @BindView(R.id.rv_paired_print)
    RecyclerView rv_paired;
    /**
     * Holds no data until fillAdapter is called from onResume.
     */
    private PairedDeviceAdapter pairedDeviceAdapter;
    /**
     * Socket of the latest connection attempt; each new attempt closes it before replacing it.
     */
    private BluetoothSocket mSocket;
    /**
     * Device of the last successful connection. Each attempt sets it to null first, so a failed
     * attempt leaves it null, and testConnect and previewPrint then show the disconnect dialog.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Created on first use in showProgressDialog and reused for every later attempt.
     */
    private ProgressDialog mProgressDialog;
    private BluetoothStateReceiver bluetoothStateReceiver;
    /**
     * Only the latest subscription is kept, so onDestroy disposes only the attempt started last.
     */
    private Disposable disposable;

    @Override
    protected int setLayout() {
        return R.layout.activity_bluetoothprint;
    }

    @Override
    protected void initView() {
        top_title.setText("打印设置");
        rv_paired.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // BaseQuickAdapter treats a null list as empty.
        pairedDeviceAdapter = new PairedDeviceAdapter(null);
        rv_paired.setAdapter(pairedDeviceAdapter);
        // A child-click listener fires only for views registered with addOnClickListener in
        // PairedDeviceAdapter.convert. position indexes the adapter's current data list.
        pairedDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //获取点击的设备并执行连接操作
                BluetoothDevice device = pairedDeviceAdapter.getData().get(position);
                connectDevice(device);
            }
        });

        // The receiver is unregistered in onDestroy. ACL broadcasts arrive for any device's link,
        // not only the printer's.
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothStateReceiver, filter);

        //初始化直接进行连接
        if (MyApplication.getInstance().getBluetoothDevice() != null) {
            connectDevice(MyApplication.getInstance().getBluetoothDevice());
        }
    }

    @OnClick(R.id.back)
    protected void backOnClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_paired_print)
    protected void gotoPaired() {
        // Pairing happens in the system settings screen; new devices appear when onResume refills
        // the list.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.btn_test_print)
    protected void testConnect() {
        // Even when connected, this closes and reopens the socket rather than checking the old
        // one.
        if (bluetoothDevice == null) {
            showDisConnectDialog();
        } else {
            connectDevice(bluetoothDevice);
        }

    }

    @OnClick(R.id.btn_preview_print)
    protected void previewPrint() {
        // Printing always reconnects first, because print opens its own socket.
        if (bluetoothDevice == null) {
            showDisConnectDialog();
        } else {
            print(bluetoothDevice);
        }
    }

    private void showDisConnectDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(R.string.bluetoothprint_disconnect)
                .positiveText("添加新设备")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        gotoPaired();
                    }
                })
                .negativeText("取消")
                .show();

    }

    /**
     * Same connection steps as connectDevice, but on success it prints the order from mockData
     * instead of saving the device.
     */
    private void print(final BluetoothDevice device) {
        Observable<BluetoothSocket> observable = Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {
            @Override
            public void subscribe(ObservableEmitter<BluetoothSocket> e) throws Exception {
                bluetoothDevice = null;
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // Success requires a non-null socket that reports isConnected; anything else is
                // sent to onError.
                mSocket = BluetoothUtil.connectDevice(device);
                if (mSocket != null && mSocket.isConnected()) {
                    bluetoothDevice = device;
                    e.onNext(mSocket);
                    e.onComplete();
                } else {
                    e.onError(new IOException("连接失败"));
                }
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BluetoothSocket>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs before the connect work starts, so the dialog is shown and
                // mProgressDialog is non-null before onError or onComplete dismiss it.
                disposable = d;
                Log.d(TAG, "onSubscribe: ");
                showProgressDialog("正在连接");
            }

            @Override
            public void onNext(BluetoothSocket bluetoothSocket) {
                Log.d(TAG, "onNext: ");
                MyApplication.getInstance().setBluetoothSocket(bluetoothSocket);
                // Runs on the main thread; the boolean from printOrder selects the success or
                // failure toast.
                ToastUtil.showShort(getApplicationContext(), PrintUtil.printOrder(bluetoothSocket, mockData()) ? "打印成功" : "打印失败");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(getApplicationContext(), "连接失败，请重新连接");
                Log.d(TAG, "onError: ");
                mProgressDialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                mProgressDialog.dismiss();
                Log.d(TAG, "onComplete: ");
            }
        });
    }

    /**
     * Connects to the device and, on success, saves the socket and device in MyApplication, posts
     * a connected event and shows the device name.
     */
    private void connectDevice(final BluetoothDevice device) {
        Observable<BluetoothSocket> observable = Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {
            @Override
            public void subscribe(ObservableEmitter<BluetoothSocket> e) throws Exception {
                bluetoothDevice = null;
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                mSocket = BluetoothUtil.connectDevice(device);
                if (mSocket != null && mSocket.isConnected()) {
                    bluetoothDevice = device;
                    e.onNext(mSocket);
                    e.onComplete();
                } else {
                    e.onError(new IOException("连接失败"));
                }
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BluetoothSocket>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                Log.d(TAG, "onSubscribe: ");
                showProgressDialog("正在连接");
            }

            @Override
            public void onNext(BluetoothSocket bluetoothSocket) {
                ToastUtil.showShort(getApplicationContext(), "连接成功");
                MyApplication.getInstance().setBluetoothSocket(bluetoothSocket);
                // Saving the device here is what lets initData reconnect on the next visit.
                MyApplication.getInstance().setBluetoothDevice(bluetoothDevice);
                //完成连接
                EventBus.getDefault().post(new PrintConnectChangedEvent(true));
                // bluetoothDevice was set on the io thread just before onNext was emitted, so here
                // it is the device that has just connected.
                tv_connected.setText(bluetoothDevice.getName());
                Log.d(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(getApplicationContext(), "连接失败，请重新连接");
                Log.d(TAG, "onError: ");
                mProgressDialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                mProgressDialog.dismiss();
                Log.d(TAG, "onComplete: ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops delivery to the observer after the activity is gone; it does not close
        // mSocket.
        if (disposable != null) {
            disposable.dispose();
        }
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    private void fillAdapter() {
        // Called on every resume, so the list follows pairing changes made while the screen was
        // hidden.
        List<BluetoothDevice> printerDevices = BluetoothUtil.getPairedDevices();
        pairedDeviceAdapter.setNewData(printerDevices);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The back key can cancel the dialog, but a touch outside cannot. Cancelling only hides the
     * dialog and leaves the connection work running.
     */
    protected void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    /**
     * Builds a fixed order for previewPrint: two items, each priced 2.5 with quantity 2, plus
     * cutlery, delivery, discount and pay amounts.
     */
    private OrderModel.DataBean mockData() {
        OrderModel.DataBean model = new OrderModel.DataBean();
        model.setTakeSeqNumber(30);
        model.setShopName("示例商店");
        model.setAppointment(true);
        model.setAppointmentTime("2018-01-01 10:10");
        model.setOrderDate("2018-01-01 10:10");
        List<OrderModel.DataBean.CommodityListBean> commodityListBeans = new ArrayList<>();
        OrderModel.DataBean.CommodityListBean bean = new OrderModel.DataBean.CommodityListBean();
        bean.setCommodityName("商品1号");
        bean.setPrice(2.5);
        bean.setQuantity(2);
        commodityListBeans.add(bean);
        OrderModel.DataBean.CommodityListBean bean1 = new OrderModel.DataBean.CommodityListBean();
        bean1.setCommodityName("名字比较长的一个商品二号名字比较长的一个商品二号");
        bean1.setPrice(2.5);
        bean1.setQuantity(2);
        commodityListBeans.add(bean1);

        model.setCommodityList(commodityListBeans);

        model.setCutleryCost(3);
        model.setDeliveryCost(5);
        model.setManjianMoney(10);
        model.setPayMoney(30);
        model.setReceiveName("王先生");
        model.setReceiveMobilePhone("13800000000");
        model.setReceiveAddress("示例市示例路1号 示例商店");
        model.setRemark("这里是备注这里是备注这里是备注");
        return model;
    }


    /**
     * Reports link changes only through EventBus; it does not touch mSocket or bluetoothDevice.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter admits only these two actions, so getAction is never null here.
            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Log.d(TAG, "onReceive: 已连接");
                EventBus.getDefault().post(new PrintConnectChangedEvent(true));
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Log.d(TAG, "onReceive: 设备已断开");
                EventBus.getDefault().post(new PrintConnectChangedEvent(false));
            }

        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BlueToothPrintActivity.class);
        context.startActivity(intent);
    }
}
