/*
 * App-wide constants: broadcast action names, the server base URL, the page size, order status
 * codes, alert type names and a helper that swaps the server host. The order status codes are
 * distinct powers of two from 1 to 2048, so they can be combined as bit flags, for example UnPay |
 * Ordered = 3.
 */
package com.jalberia.onemoreagain.trade;

/**
 * Description: <常量><br>
 */

public class Constant {
    public static final String WECHAT_APPID="YOUR_WECHAT_APP_ID";
    public static final String SHAREDP="xiayidan_onemoreagin_trade";
    public static final String SYSTEMKEY="xiayidan_client_system";
    public static final String ACTION_UPDATEUSER="update_user";
    public static final String ACTION_REFRESHORDER="refreshOrder";
    public static final String ACTION_FINISHACTIVITY="finish_activty";
    /**
     * Computed once when the class is first loaded, so the server.url property must be set before
     * then to take effect.
     */
    public static final String URL = serverUrl("http://dashboard.example");//外网
    public static final int ROWS=20;
    public static final int SDK_PAY_FLAG = 1;
    /** 返回MainActivity*/
    public static final int PLATFORMACTIVITY = 1;
    public static final int SHOPACTIVITY = 2;
    /**创建点单状态*/
    //未支付
    public static final int UnPay = 1 ;
    //已支付
    public static final int Ordered = 2 ;
    //待配送
    public static final int WaitForDistribution = 4 ;
    //用户取消
    public static final int UserCancled = 8 ;
    //配送中
    public static final int Disting = 16 ;
    //配送取消
    public static final int BusCancled = 32 ;
    //已完成
    public static final int Finished = 64 ;
    //等待退货(不允许退货)
    public static final int AwaitReturn = 128 ;
    //已返回
    public static final int Returned = 256 ;
    //商家拒收退货
    public static final int BusRefuseReturned = 512 ;
    //超时未达
    public static final int Timeout = 1024 ;
    //寄送给买家
    public static final int Sended = 2048 ;
    //打开
    public static final int OPEN=1;
    //关闭
    public static final int CLOSE=2;
    //满减
    public static final int MANJIAN=1;
    //满赠
    public static final int MANZENG=2;
    // 新订单
    public static final String NewOrder="NewOrder";
    // 自动接单
    public static final String AutomaticOrder="AutomaticOrder";
    // 催单
    public static final String Reminder="Reminder";
    // 退款
    public static final String Refund="Refund";
    // 订单取消
    public static final String CancleOrder="CancleOrder";
    // 打印机故障
    public static final String PrintMachineBreak="PrintMachineBreak";
    // 解冻提醒
    public static final String Chargeback="Chargeback";
    // 预约配送
    public static final String Appointment="Appointment";
    public static final int XINKE = 5;
    public static final int REQUEST_ENABLE_BT = 11;
    /**
     * 60 * 15 = 900.
     */
    public static final long ORDER_COUNTDOWNTIME=60*15;

    /** 系统属性 server.url (如 http://127.0.0.1:8080) 设置时，替换服务器地址的协议、主机和端口 */
    public static String serverUrl(String address) {
        // An unset or empty property leaves the address unchanged.
        String server = System.getProperty("server.url");
        return server == null || server.isEmpty() ? address : address.replaceFirst("^https?://[^/]+", server);
    }
}
