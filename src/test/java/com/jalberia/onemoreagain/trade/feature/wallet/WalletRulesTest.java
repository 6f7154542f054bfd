/*
 * Checks the rules beneath the wallet jobs by shaping the shared server state and reading the
 * results back through the screens and the server's arrays. The rules covered are which orders
 * count toward the balance, how bills group, how the server re-checks withdrawals the client
 * allowed, how the pay password is guarded, and how bind payments turn into bound accounts. The
 * static shop() helper returns the first merchant, whose pay password the tests remove and
 * restore. The WeChat test swaps in a proxy IWXAPI and drives WXPayEntryActivity directly to
 * deliver its responses.
 */
package com.jalberia.onemoreagain.trade.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The rules the wallet's jobs rest on: money figures, bills, withdrawals, the pay password, the billing stand-in. */
public class WalletRulesTest extends WalletScreens {

    static JsonObject shop() {
        return server.state.getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    @Test
    public void balancesCountSettledFinishedOrdersOfTheShopLessWithdrawals() {
        order(3, 1, 10, 1);                                      // finished yesterday: settled at 00:00 today
        // Status 8 keeps this order out of both figures, and merchantId 1002 puts the next order
        // under another shop.
        order(4, 3, 50, 1).addProperty("status", 8);             // not finished
        order(5, 3, 50, 1).addProperty("merchantId", 1002);      // another shop's
        // A pending request of 10 copied from the first application; its money is held back from
        // the available figure.
        JsonObject pending = wallet().getAsJsonArray("applications").get(0).getAsJsonObject().deepCopy();
        pending.addProperty("withdrawApplyId", 503);
        pending.addProperty("money", 10.0);
        pending.addProperty("status", 1);
        wallet().getAsJsonArray("applications").add(pending);

        Fragment balance = openBalance();
        // 100 credit − 50 paid out − 30 failed + 30 back − 10 pending + 23 + 9.20 settled; today's 23.92 waits
        assertEquals("72.2", ((TextView) main.findViewById(R.id.tv_balance_shopmanager)).getText().toString());
        assertEquals("可提现金额：¥72.20", text(balance, R.id.tv_canbalance_balancefragment));
        assertEquals("待入账金额：¥23.92", text(balance, R.id.tv_waitbalance_balancefragment));
    }

    @Test
    public void billsGroupFinishedOrdersByFinishDayWithinTheDaysAsked() throws Exception {
        order(3, 6, 10, 1).addProperty("orderDate", day(8) + " 09:00:00");  // ordered 8 days ago, finished 6 days ago
        order(4, 6, 20, 1);
        order(5, 7, 10, 1);
        order(6, 6, 99, 1).addProperty("status", 8);
        Fragment bill = openBill();
        // There are three bills: the default two plus day 6, where orders of 10 and 20 give 9.2 +
        // 18.4 = 27.6. The day-7 order and the unfinished one are left out.
        assertEquals(3, rows(bill));
        assertEquals(day(6) + "账单", row(bill, 2, R.id.tv_time_wallet_item));
        assertEquals("共2单", row(bill, 2, R.id.tv_count_wallet_item));
        // The day-6 bill counts the order placed 8 days ago, so grouping follows the finish day,
        // not the order day.
        assertEquals("27.6", row(bill, 2, R.id.tv_money_wallet_item));

        click(bill, R.id.tv_showall_billfragment);
        Fragment all = top("BillByAll_Fragment");
        assertEquals(4, rows(all));
        SwipeRefreshLayout refresh = all.getView().findViewById(R.id.swipe_refreshlayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // fetches it to start a refresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // asks recentDay 0
        idle();
        // The refresh keeps the same four bills, with the oldest, day 7, last.
        assertEquals(4, rows(all));
        assertEquals(day(7) + "账单", row(all, 3, R.id.tv_time_wallet_item));
    }

    @Test
    public void serverRefusesWithdrawalsTheCachedFiguresAllow() {
        Fragment balance = openBalance();
        click(balance, R.id.btn_withdrawapply_balance);
        Fragment apply = top("WithdrawApplyFragment");
        // Zero passes the client checks, but after the password the server refuses it.
        type(apply, R.id.et_amount_withdrawapply, "0");
        click(apply, R.id.btn_submit_withdrawapply);
        keypad("666666");
        assertEquals("提现金额必须大于0", dialog());

        // order #1 refunded since the screen opened: the server's balance is 50.00, the cached one still 73.00
        server.state.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("returnMoney", 25.0);
        // 60 is within the cached 73.00 but above the server's 50.00, so only the server refuses
        // it, and no application is added.
        type(apply, R.id.et_amount_withdrawapply, "60");
        click(apply, R.id.btn_submit_withdrawapply);
        keypad("666666");
        assertEquals("提现金额超过可提现余额", dialog());
        assertEquals(2, wallet().getAsJsonArray("applications").size());

        main.onBackPressed();                                    // unbound meanwhile: the balance screen still
        idle();                                                  // holds the account it fetched
        wallet().add("accounts", new JsonArray());
        click(balance, R.id.btn_withdrawapply_balance);
        apply = top("WithdrawApplyFragment");
        type(apply, R.id.et_amount_withdrawapply, "10");
        // The server finds no bound account and refuses, again adding no application.
        click(apply, R.id.btn_submit_withdrawapply);
        keypad("666666");
        assertEquals("请先绑定提现账号", dialog());
        assertEquals(2, wallet().getAsJsonArray("applications").size());
    }

    @Test
    public void payPadRecreatedByTheSystemTakesAllDigitsWithoutItsCaller() {
        loggedIn();
        // Builds the activity through a controller so it can be recreated while the pad is open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        click(find(main.findViewById(R.id.common_tablayout), "店铺管理"));
        click(main.findViewById(R.id.ll_balance_shopmanager));
        click(top("BalanceFragment"), R.id.btn_withdrawapply_balance);
        type(top("WithdrawApplyFragment"), R.id.et_amount_withdrawapply, "10");
        click(top("WithdrawApplyFragment"), R.id.btn_submit_withdrawapply);
        controller.recreate();                                   // rotated with the pad open
        main = controller.get();
        idle();
        // After recreation the restored pad has no caller, yet six digits still close it and send
        // no withdrawal.
        keypad("666666");
        assertNull(top("PayPassWordDialogFragment"));
        assertEquals(2, wallet().getAsJsonArray("applications").size());
    }

    @Test
    public void payPasswordChecks() {
        // With no pay password stored, any entry on the pad is met with a prompt to set one first.
        shop().remove("payPassWord");
        Fragment balance = openBalance();
        click(balance, R.id.tv_withdrawaccountsetting_balacne);
        Fragment setting = top("WithdrawAccountSettingFragment");
        click(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        keypad("666666");
        assertEquals("请先设置支付密码", dialog());

        shop().addProperty("payPassWord", "666666");
        click(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        // Two digits followed by the close button dismiss the pad without unbinding.
        keypad("66");
        click(((android.support.v4.app.DialogFragment) top("PayPassWordDialogFragment")).getDialog().findViewById(R.id.img_closedialog_layout));
        assertNull(top("PayPassWordDialogFragment"));
        assertEquals(1, wallet().getAsJsonArray("accounts").size());
        click(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        keypad("1<666666");                                      // a digit taken back with the delete key
        assertEquals("解绑成功", toast());
        assertEquals(0, wallet().getAsJsonArray("accounts").size());

        main.onBackPressed();
        main.onBackPressed();
        idle();
        click(find(main.findViewById(R.id.common_tablayout), "设置"));
        click(main.findViewById(R.id.rl_paypwd_setting));
        Fragment pwd = top("PayPasswordFragment");
        click(pwd, R.id.btn_sendcode_paypwd);
        type(pwd, R.id.et_code_paypwd, server.smsCodes.get("13800138000"));
        type(pwd, R.id.et_pwd_paypwd, "12345");                  // the keypad could never type it
        type(pwd, R.id.et_confirm_paypwd, "12345");
        click(pwd, R.id.btn_submit_paypwd);
        assertEquals("支付密码须为6位数字", toast());
        // The server refuses this code, and the stored password stays 666666 after both failed
        // attempts.
        type(pwd, R.id.et_code_paypwd, "000000");
        type(pwd, R.id.et_pwd_paypwd, "123456");
        type(pwd, R.id.et_confirm_paypwd, "123456");
        click(pwd, R.id.btn_submit_paypwd);
        assertEquals("验证码错误", toast());
        assertEquals("666666", shop().get("payPassWord").getAsString());
    }

    @Test
    public void billingBindsOnlyOnThePlatformsPaidNotice() throws Exception {
        wallet().add("accounts", new JsonArray());
        Fragment balance = openBalance();
        click(balance, R.id.tv_withdrawaccountsetting_balacne);
        Fragment setting = top("WithdrawAccountSettingFragment");
        click(setting, R.id.rl_wechat_withdrawaccountsetting);
        // Without a WeChat client the app only shows a toast, yet a bind order is already stored,
        // which makes the Alipay order created next the second.
        click(setting, R.id.btn_submit_withdrawaccountsetting);
        assertEquals("请先安装微信客户端", toast());

        click(setting, R.id.rl_alipay_withdrawaccountsetting);
        click(setting, R.id.btn_submit_withdrawaccountsetting);
        awaitPayResult();
        JsonArray orders = wallet().getAsJsonArray("bindOrders");
        assertEquals(2, orders.size());
        String alipay = orders.get(1).getAsJsonObject().get("outTradeNo").getAsString();
        // An unknown outTradeNo answers fail. A notice that is not TRADE_SUCCESS is acknowledged
        // but binds nothing.
        assertEquals("fail", notifyPaid("B0", "TRADE_SUCCESS", "x@example.com"));
        assertEquals("success", notifyPaid(alipay, "WAIT_BUYER_PAY", "x@example.com"));
        assertEquals(0, wallet().getAsJsonArray("accounts").size());
        assertEquals("success", notifyPaid(alipay, "TRADE_SUCCESS", "boss@example.com"));
        // A repeated paid notice is acknowledged but binds nothing more: the first account name
        // stays, and no WeChat account appears.
        assertEquals("success", notifyPaid(alipay, "TRADE_SUCCESS", "other@example.com"));
        assertEquals(1, wallet().getAsJsonArray("accounts").size());
        assertEquals("boss@example.com", wallet().getAsJsonArray("accounts").get(0).getAsJsonObject().get("accountName").getAsString());
        assertFalse(wallet().getAsJsonArray("accounts").toString().contains("wechat"));
    }

    @Test
    public void wechatBindsWhenWechatReturnsFromAPaidRequest() throws Exception {
        // Records each request the app sends to WeChat. Boolean methods answer true and every
        // other method returns null.
        List<Object> sent = new ArrayList<>();
        MyApplication.getInstance().setIwxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        wallet().add("accounts", new JsonArray());
        click(openBalance(), R.id.tv_withdrawaccountsetting_balacne);
        Fragment setting = top("WithdrawAccountSettingFragment");
        click(setting, R.id.rl_wechat_withdrawaccountsetting);
        click(setting, R.id.btn_submit_withdrawaccountsetting);
        JsonArray orders = wallet().getAsJsonArray("bindOrders");
        // Choosing WeChat stores one bind order and sends a PayReq through the proxy.
        assertEquals(1, orders.size());
        assertTrue(sent.get(0) instanceof PayReq);

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A fresh WXPayEntryActivity delivers the response, and a cancelled one leaves the label
        // unbound.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        idle();
        assertEquals("微信账号", text(setting, R.id.tv_wechat_withdrawaccountsetting));

        // The paid notice reaches the server first, so the ERR_OK response that follows finds the
        // account bound, and the entry activity finishes itself.
        notifyPaid(orders.get(0).getAsJsonObject().get("outTradeNo").getAsString(), "TRADE_SUCCESS", "wx-boss");
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(paid);
        idle();
        assertTrue(entry.isFinishing());
        assertEquals("微信账号：wx-boss", text(setting, R.id.tv_wechat_withdrawaccountsetting));
    }
}
