/*
 * Handles broadcasts from the JPush push SDK by branching on the intent action. A new registration
 * id is sent to the server through bindJpush, but only while the application holds a login token.
 * A received order notification is parsed from its EXTRA JSON into a JPushModel, queued as an
 * alert by its sign, and announced in-process with a "refreshOrder" local broadcast. An opened
 * order notification launches OrderDetailActivity and stops the alert. Login, alert and user state
 * are all shared through the MyApplication singleton.
 */
package com.jalberia.onemoreagain.trade.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.notification.model.JPushModel;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderDetailActivity;
import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole dispatch sits in one try block, so a missing bundle, unparsable EXTRA JSON or
        // non-numeric order id is logged instead of crashing the receiver.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action, so each broadcast's extras are logged before any
            // branch runs.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The constant is on the left of each equals call, so an intent with a null action
            // falls through to the final else and is only logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                //send the Registration Id to your server...
                if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    bindJpush(regId);
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Log.d(TAG, extras);

                // The server-defined payload arrives as a JSON string under EXTRA; a parse failure
                // throws and ends in the catch block below.
                JPushModel modle = JSON.parseObject(extras, JPushModel.class);
                // Only pushes that carry a non-empty order id raise the alert and refresh; all
                // other notifications are just logged.
                if (!TextUtils.isEmpty(modle.getOrderId())) {
                    //播放振动和通知
                    MyApplication.getInstance().addWaringQueue(modle.getSign());
                    // The "refreshOrder" action with a "sign" extra goes through
                    // LocalBroadcastManager, so it reaches only receivers registered in this
                    // process.
                    Intent br = new Intent();
                    br.putExtra("sign", modle.getSign());
                    br.setAction("refreshOrder");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(br);
                }


            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                JPushModel modle = JSON.parseObject(extra, JPushModel.class);
                if (!TextUtils.isEmpty(modle.getOrderId())) {
                    //打开自定义的Activity
                    Intent resultIntent = new Intent(context, OrderDetailActivity.class);
                    // NEW_TASK is needed because a BroadcastReceiver context is not an Activity.
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A non-numeric order id makes parseLong throw before startActivity, so
                    // stopWaring is skipped and the exception is only logged.
                    resultIntent.putExtra("orderId", Long.parseLong(modle.getOrderId()));
                    context.startActivity(resultIntent);
                    //关闭播放器声音
                    MyApplication.getInstance().stopWaring();
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // When the extra is absent the state is reported as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive error", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Runs the bind request on the io scheduler and delivers the result on the main thread. Only
     * success has an effect: it marks the current user model as bound. Failures are ignored, and
     * the returned disposable is not kept, so the request cannot be cancelled from here.
     */
    private void bindJpush(String registrationId) {
        API api = RetrofitService.createRetrofitService(API.class);
        api.bindJpush(MyApplication.getInstance().getToken(), registrationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Object model) throws IOException {
                        MyApplication.getInstance().getUserModel().setBindJpush(true);
                    }

                    @Override
                    public void onFailure(int resultCode, String message) {

                    }
                }));
    }


    // 将自定义消息显示为通知
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, message);
        Log.d(TAG, extras);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "notification";
            CharSequence name = "通知";
            String description = "通知";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder = new NotificationCompat.Builder(context, id);

        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(message);

        JPushModel modle = JSON.parseObject(extras, JPushModel.class);
        if (!TextUtils.isEmpty(modle.getOrderId())) {
            //打开自定义的Activity
            Intent resultIntent = new Intent(context, OrderDetailActivity.class);
            resultIntent.putExtra("orderId", Long.parseLong(modle.getOrderId()));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the tap opens the latest order id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pendingIntent);
            //播放语音
            MyApplication.getInstance().addWaringQueue(modle.getSign());
        }

        // Notification id 0 is fixed, so each new notification replaces the previous one instead
        // of stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }

}
