/*
 * Application subclass that initializes the push, payment and map SDKs and sets up storage paths
 * at startup, then exposes itself through a static getInstance. It caches the login token and user
 * model in memory while persisting them through CacheUtil, holds the current Bluetooth socket and
 * device for other screens, and plays order alerts from a queue. Alerts flow from addWaringQueue
 * to playWaring, which picks a sound for the next queued type, to playVoice, whose completion
 * listener either replays the sound or moves on to the next queued type.
 */
package com.jalberia.onemoreagain.trade;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.jalberia.autoupdate.UpdateChecker;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.util.CacheUtil;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.LinkedList;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    private MediaPlayer mediaPlayer;
    /**
     * Alert type names waiting to be played, taken from the head in FIFO order.
     */
    private LinkedList<String> mediaLinkedList = new LinkedList<>();
    /**
     * How many more times the current sound should play.
     */
    private int mediaCount;
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice bluetoothDevice;
    /**
     * Assigned in init, so it is null until onCreate runs.
     */
    private static MyApplication instance;
    /**
     * Keeps at most two fraction digits and drops trailing zeros: 3.456 formats as "3.46" and 2.0
     * as "2".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private UserModel userModel;
    private String token;
    private String imgPath;
    private String localPath;
    /**
     * Only setIwxapi assigns this field.
     */
    private IWXAPI iwxapi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init assigns instance before the SDKs start, so getInstance already works during and
        // after startup.
        init();
        // Passed through serverUrl, so the server.url system property can redirect the version
        // check host.
        UpdateChecker.setUpdateUrl(Constant.serverUrl("http://203.0.113.10:8080/version/merchint"));
    }

    private void init() {
        instance = this;
        //jpush
        initJPush();
        //wechat pay
        initWechatPay();
        //baiduMap
        initBaiduMap();
        //path
        initpath();
        //xutils
        x.Ext.init(this);
    }
    /**
     * 初始化路径
     */
    private void initpath() {
        // Uses external storage when it is mounted, otherwise a folder under /data/data/<package>.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            localPath = Environment.getExternalStorageDirectory()
                    + "/Onemoreagain.trade";
        } else {
            localPath = "/data/data/" + getPackageName() + "/Onemoreagain.trade";
        }


        // Only the path strings are built here; no directory is created.
        imgPath = localPath + "/images/";
    }

    private void initJPush() {
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
        // 关闭 JPush 的崩溃处理
        JPushInterface.stopCrashHandler(this);
    }

    private void initWechatPay() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(Constant.WECHAT_APPID);
    }

    private void initBaiduMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Lazily reads the stored token when the field is null or empty; with nothing stored it gets
     * "", so every later call reads the cache again.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = CacheUtil.getInstance(this).getString("token", "");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // A null or empty token removes the stored key instead of saving an empty value.
        if (TextUtils.isEmpty(token)) {
            CacheUtil.getInstance(this).remove("token");
        } else {
            CacheUtil.getInstance(this).put("token", token);
        }
    }

    /**
     * Loads the cached user once; the second check covers the cache returning null, so callers
     * always get a non-null model.
     */
    public UserModel getUserModel() {
        if (userModel == null) {
            userModel = (UserModel) CacheUtil.getInstance(this).getSerializable("user", new UserModel());
        }
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
        // Null deletes the cached user, so a later getUserModel returns a fresh empty model.
        if (userModel == null) {
            CacheUtil.getInstance(this).remove("user");
        } else {
            CacheUtil.getInstance(this).put("user", userModel);
        }
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * Clears both the user and token, shows the message, broadcasts ACTION_FINISHACTIVITY locally,
     * and then opens the login screen.
     */
    public void onLoginFailure(String msg) {
        setUserModel(null);
        setToken(null);
        ToastUtil.showShort(this, msg);
        Intent intent = new Intent();
        intent.setAction(Constant.ACTION_FINISHACTIVITY);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        LoginActivity.Companion.startActivity(this);
    }

    public String getImgPath() {
        return imgPath;
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bluetoothSocket = bluetoothSocket;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Playback starts right away only when nothing is playing; otherwise the current sound's
     * completion listener reaches this entry later.
     */
    public void addWaringQueue(String type) {
        mediaLinkedList.add(type);
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            playWaring();
        }
    }

    /**
     * Pops one type per call and recurses past empty or unrecognized entries until a sound starts
     * or the queue is empty.
     */
    public void playWaring() {
        if (mediaLinkedList.size() == 0) {
            return;
        }
        String type = mediaLinkedList.removeFirst();
        if (TextUtils.isEmpty(type)) {
            playWaring();
            return;
        }
        // Releases the previous player before a new one is created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        switch (type) {
            case Constant.NewOrder:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.neworder);
                break;
            case Constant.AutomaticOrder:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.automaticorder);
                break;
            case Constant.CancleOrder:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.cancleorder);
                break;
            case Constant.Reminder:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.remind);
                break;
            case Constant.Appointment:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.appointment);
                break;
            case Constant.Refund:
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.refund);
                break;
            // Types without a sound, such as Chargeback or PrintMachineBreak, leave the player
            // null and fall through to the next entry.
            default:
                mediaPlayer = null;
                break;
        }
        if (mediaPlayer != null) {
            // Each alert plays twice: the first completion drops the count to 1 and replays, and
            // the second drops it to 0 and moves on.
            mediaCount = 2;
            playVoice();
        } else {
            playWaring();
        }

    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    public static String ReturnStringForNull(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    private void playVoice() {
        Vibrator vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
        // Alternates off and on durations in milliseconds, 50 off then 200 on three times, for 750
        // ms in total; -1 means no repeat.
        long[] pattern = {50, 200, 50, 200, 50, 200};   // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
        mediaPlayer.start();
        // The listener drives the whole queue: it either replays this sound or calls playWaring
        // for the next entry.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaCount--;
                if (mediaCount > 0) {
                    playVoice();
                } else {
                    playWaring();
                }
            }
        });
    }

    public void stopWaring() {
        // With no player yet, the queue is left untouched; otherwise pending alerts are dropped
        // and any sound that is playing is stopped.
        if (mediaPlayer != null) {
            mediaLinkedList.clear();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    public boolean checkSelfPermission(String[] permissions) {
        boolean bReturn = true;
        // Below API 23 permissions are granted at install, so this returns true; it also returns
        // true for an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                int permissionResult = ContextCompat.checkSelfPermission(this, permissions[i]);

                if (permissionResult != PackageManager.PERMISSION_GRANTED) {

                    // Stops at the first permission that is not granted.
                    return false;
                }
            }
        }
        return bReturn;
    }
}
