/*
 * Drives each wallet job end to end through the running MainActivity, one test per job, using
 * helpers inherited from WalletScreens to open screens, click, type, enter keypad digits and read
 * the latest toast or dialog. A test may first edit the shared server state through wallet(),
 * server.state or order(). It then opens the balance or bill screen and checks the figures and
 * rows shown. For actions it checks both the screen and the server's arrays afterwards, and top()
 * finds a screen by fragment name and returns null once that screen has been popped.
 */
package com.jalberia.onemoreagain.trade.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One test per wallet job (issue 6, jobs 1-10), each from MainActivity's tabs. */
public class WalletJobsTest extends WalletScreens {

    @Test
    public void job1_balanceShowsFiguresAndPastWithdrawals() {
        // With unchanged server data the shop manager tab shows 73.0 and the waiting 23.92 stays
        // out of it. Two past withdrawals are listed, with the failed one first.
        Fragment balance = openBalance();
        assertEquals("73.0", ((android.widget.TextView) main.findViewById(R.id.tv_balance_shopmanager)).getText().toString());
        assertEquals("账户余额", text(balance, R.id.top_title));
        assertEquals("可提现金额：¥73.00", text(balance, R.id.tv_canbalance_balancefragment));
        assertEquals("待入账金额：¥23.92", text(balance, R.id.tv_waitbalance_balancefragment));
        assertEquals(2, rows(balance));
        assertEquals("支付宝收款账户信息有误，已退回余额", row(balance, 0, R.id.tv_type_balance_item));
        assertEquals("30", row(balance, 0, R.id.tv_money_balance_item));
        assertEquals("提现失败", row(balance, 0, R.id.tv_status_balance_item));
        assertEquals("提现成功", row(balance, 1, R.id.tv_status_balance_item));
    }

    @Test
    public void job2_withdrawalDetail() {
        // Copies the first stored application so the new one keeps its account fields, then turns
        // it into a pending request with a new id, status 1 and no actionDate.
        JsonObject pending = wallet().getAsJsonArray("applications").get(0).getAsJsonObject().deepCopy();
        pending.addProperty("withdrawApplyId", 503);
        pending.addProperty("money", 12.5);
        pending.addProperty("applyDate", day(1) + " 08:00:00");
        pending.addProperty("status", 1);
        pending.remove("actionDate");
        // Although it is appended last, the checks below find it as row 0, so the list does not
        // follow the array's order; the successful withdrawal of 50 ends up at row 2.
        wallet().getAsJsonArray("applications").add(pending);
        Fragment balance = openBalance();

        clickRow(balance, 0);
        Fragment detail = top("WithdrawDetailFragment");
        assertEquals("提现详情", text(detail, R.id.top_title));
        assertEquals("12.5", text(detail, R.id.tv_amount_withdrawdetail));
        assertEquals("审核中", text(detail, R.id.tv_status_withdrawdetail));
        // Status 1 shows as under review, and with no actionDate the action date row is hidden.
        assertFalse(shown(detail, R.id.rl_actiondate_withdrawdetail));

        click(detail, R.id.iv_back);
        // Back pops the detail screen, so top no longer finds it and the balance list can be
        // clicked again.
        assertNull(top("WithdrawDetailFragment"));
        clickRow(balance, 2);
        detail = top("WithdrawDetailFragment");
        assertEquals("50", text(detail, R.id.tv_amount_withdrawdetail));
        assertEquals("提现成功", text(detail, R.id.tv_status_withdrawdetail));
        assertEquals("shop01@example.com", text(detail, R.id.tv_account_withdrawdetail));
        assertEquals("支付宝", text(detail, R.id.tv_kindlabel_withdrawdetail));
        assertEquals("王小明", text(detail, R.id.tv_name_withdrawdetail));
        assertEquals(day(19) + " 15:30:00", text(detail, R.id.tv_actiondate_withdrawdetail));
        assertTrue(shown(detail, R.id.rl_actiondate_withdrawdetail));
    }

    @Test
    public void job3_bindAlipayAccountOnlyWhenPaid() throws Exception {
        // Emptying accounts leaves the balance screen with no bound account, and that is what
        // brings up the bind-first dialog on the withdraw button.
        wallet().add("accounts", new JsonArray());
        Fragment balance = openBalance();
        click(balance, R.id.btn_withdrawapply_balance);          // nothing bound: the code asks to bind first
        assertEquals("请先绑定您的提现账号", dialog());
        // Confirming the dialog's positive button leads straight to the account setting screen,
        // where both kinds of account are offered.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Fragment setting = top("WithdrawAccountSettingFragment");
        assertTrue(shown(setting, R.id.rl_alipay_withdrawaccountsetting) && shown(setting, R.id.rl_wechat_withdrawaccountsetting));

        click(setting, R.id.btn_submit_withdrawaccountsetting); // no kind chosen: nothing asked of the server
        assertEquals(0, wallet().getAsJsonArray("bindOrders").size());

        click(setting, R.id.rl_alipay_withdrawaccountsetting);
        assertTrue(((RadioButton) setting.getView().findViewById(R.id.rb_alipay_withdrawaccountsetting)).isChecked());
        click(setting, R.id.btn_submit_withdrawaccountsetting); // the stand-in answers unpaid
        awaitPayResult();
        // An unpaid answer binds nothing: the server keeps no account, the label stays bare and
        // the submit button remains.
        assertEquals(0, wallet().getAsJsonArray("accounts").size());
        assertEquals("支付宝账号", text(setting, R.id.tv_alipay_withdrawaccountsetting));
        assertTrue(shown(setting, R.id.btn_submit_withdrawaccountsetting));

        // Set before the click so that the payment made next answers paid.
        PayTask.answerPaid = true;
        // Clicked with performClick and no waiting, so the paid notice below reaches the server
        // before idle and awaitPayResult let the app handle the pay result.
        setting.getView().findViewById(R.id.btn_submit_withdrawaccountsetting).performClick(); // the bind order is made
        JsonArray orders = wallet().getAsJsonArray("bindOrders");
        // The last bind order is the one this click created, and its outTradeNo ties the notice to
        // it.
        String outTradeNo = orders.get(orders.size() - 1).getAsJsonObject().get("outTradeNo").getAsString();
        // the platform notifies the server of the payment before its SDK answers the app
        assertEquals("success", notifyPaid(outTradeNo, "TRADE_SUCCESS", "boss@example.com"));
        idle();
        awaitPayResult();
        // The order info handed to PayTask carries the same outTradeNo, so the app paid the order
        // the server created.
        assertTrue(PayTask.lastOrderInfo.contains(outTradeNo));
        // The bound account name comes from the notice. Once bound, the delete link shows and the
        // submit button hides.
        assertEquals("支付宝账号：boss@example.com", text(setting, R.id.tv_alipay_withdrawaccountsetting));
        assertTrue(shown(setting, R.id.tv_delete_alipay_withdrawaccountsetting));
        assertFalse(shown(setting, R.id.btn_submit_withdrawaccountsetting));

        // Going back and reopening the apply screen shows that the newly bound account is the one
        // used for withdrawals.
        main.onBackPressed();
        idle();
        click(balance, R.id.btn_withdrawapply_balance);
        assertEquals("支付宝账号：boss@example.com", text(top("WithdrawApplyFragment"), R.id.tv_account_withdrawapply));
    }

    @Test
    public void job4_unbindWithPayPassword() {
        Fragment balance = openBalance();
        click(balance, R.id.tv_withdrawaccountsetting_balacne);
        Fragment setting = top("WithdrawAccountSettingFragment");
        // The default data has one bound Alipay account.
        assertEquals("支付宝账号：shop01@example.com", text(setting, R.id.tv_alipay_withdrawaccountsetting));

        click(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        // 111111 is not the shop's pay password, so a dialog reports it wrong and the account
        // stays bound.
        keypad("111111");
        assertEquals("支付密码错误", dialog());
        assertEquals(1, wallet().getAsJsonArray("accounts").size());

        click(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        // 666666 matches the shop's stored pay password. The unbind succeeds, the server's
        // accounts empty, and both kinds can be bound again.
        keypad("666666");
        assertEquals("解绑成功", toast());
        assertEquals(0, wallet().getAsJsonArray("accounts").size());
        assertEquals("支付宝账号", text(setting, R.id.tv_alipay_withdrawaccountsetting));
        assertTrue(shown(setting, R.id.rl_wechat_withdrawaccountsetting) && shown(setting, R.id.btn_submit_withdrawaccountsetting));
    }

    @Test
    public void job5_withdrawWithPayPassword() {
        Fragment balance = openBalance();
        click(balance, R.id.btn_withdrawapply_balance);
        Fragment apply = top("WithdrawApplyFragment");
        assertEquals("可提现余额：¥73.00", text(apply, R.id.tv_canbalance_withdrawapply));

        // The client checks in this order: an empty amount, an amount above the cached 73.00, and
        // then a lone dot, which counts as no amount.
        click(apply, R.id.btn_submit_withdrawapply);
        assertEquals("请输入您要提现的金额", toast());
        type(apply, R.id.et_amount_withdrawapply, "73.01");
        click(apply, R.id.btn_submit_withdrawapply);
        assertEquals("提现金额不得超过您的可提现金额", toast());
        type(apply, R.id.et_amount_withdrawapply, ".");          // no amount yet
        click(apply, R.id.btn_submit_withdrawapply);
        assertEquals("请输入您要提现的金额", toast());
        type(apply, R.id.et_amount_withdrawapply, "20.5");
        click(apply, R.id.btn_submit_withdrawapply);
        // A wrong password after a valid amount makes no application, so the count stays at the
        // default two.
        keypad("123456");
        assertEquals("支付密码错误", dialog());
        assertEquals(2, wallet().getAsJsonArray("applications").size());

        click(apply, R.id.btn_submit_withdrawapply);
        keypad("666666");
        // 73.00 less 20.5 leaves 52.50 while the waiting 23.92 is untouched. The new request heads
        // the list as under review, and the apply screen closes.
        assertEquals("提现成功", toast());
        assertNull(top("WithdrawApplyFragment"));
        assertEquals("可提现金额：¥52.50", text(balance, R.id.tv_canbalance_balancefragment));
        assertEquals("待入账金额：¥23.92", text(balance, R.id.tv_waitbalance_balancefragment));
        assertEquals(3, rows(balance));
        assertEquals("20.5", row(balance, 0, R.id.tv_money_balance_item));
        assertEquals("审核中", row(balance, 0, R.id.tv_status_balance_item));
        // The shop manager tab's figure changes to 52.5 as well, without that tab being reopened.
        assertEquals("52.5", ((android.widget.TextView) main.findViewById(R.id.tv_balance_shopmanager)).getText().toString());
    }

    @Test
    public void job6_balanceLogAndOneEntry() {
        Fragment balance = openBalance();
        click(balance, R.id.top_right);
        Fragment log = top("LogListFragment");
        assertEquals("历史流水", text(log, R.id.top_title));
        // The log has six entries. Row 0 is today's order income, still waiting to settle, with
        // the balance 73.0 beside it.
        assertEquals(6, rows(log));
        assertEquals("订单收入 #2", row(log, 0, R.id.tv_descr_loglist_item));
        assertEquals("待入账 " + day(0) + " 10:00:00", row(log, 0, R.id.tv_status_loglist_item));
        assertEquals("余额：73.0", row(log, 0, R.id.tv_balance_loglist_item));
        assertEquals("提现到支付宝", row(log, 3, R.id.tv_descr_loglist_item));
        assertEquals("余额：20.0", row(log, 3, R.id.tv_balance_loglist_item));

        // Row 3 is the failed withdrawal: a change of -30.0 leaves a balance of 20.0, and its
        // detail shows the failure reason row.
        clickRow(log, 3);
        Fragment detail = top("LogDetailFragment");
        assertEquals("-30.0", text(detail, R.id.tv_money_logdetail));
        assertEquals("20.0", text(detail, R.id.tv_balance_logdetail));
        assertEquals("提现", text(detail, R.id.tv_kind_logdetail));
        assertEquals("提现失败：收款账户信息有误，已退回余额", text(detail, R.id.tv_withdrawstatus_logdetail));
        assertTrue(shown(detail, R.id.rl_withdrawstatus_logdetail));
        assertEquals("5022", text(detail, R.id.tv_sn_logdetail));

        click(detail, R.id.back);
        // An income entry shows its waiting status and hides the withdrawal status row.
        clickRow(log, 0);
        detail = top("LogDetailFragment");
        assertEquals("订单收入", text(detail, R.id.tv_kind_logdetail));
        assertEquals("待入账", text(detail, R.id.tv_status_logdetail));
        assertFalse(shown(detail, R.id.rl_withdrawstatus_logdetail));
    }

    @Test
    public void job7_billsForRecentDaysAndAll() {
        // The added orders finished 20 and 40 days back. The default range shows neither, the
        // wider spinner choice adds the 20-day bill, and the full list adds the 40-day one, where
        // 10 less the 8% rate gives 9.2.
        order(3, 20, 10, 1);
        order(4, 40, 10, 1);
        Fragment bill = openBill();
        assertEquals("对账收益", text(bill, R.id.top_title));
        assertEquals(2, rows(bill));
        assertEquals(day(0) + "账单", row(bill, 0, R.id.tv_time_wallet_item));
        assertEquals("共1单", row(bill, 0, R.id.tv_count_wallet_item));
        assertEquals("23.92", row(bill, 0, R.id.tv_money_wallet_item));
        assertEquals("23", row(bill, 1, R.id.tv_money_wallet_item));

        AppCompatSpinner spinner = bill.getView().findViewById(R.id.spinner_filter_billfragment);
        spinner.setSelection(2);
        laidOut(bill.getView(), 1920);
        idle();
        assertEquals(3, rows(bill));
        assertEquals(day(20) + "账单", row(bill, 2, R.id.tv_time_wallet_item));

        click(bill, R.id.tv_showall_billfragment);
        Fragment all = top("BillByAll_Fragment");
        assertEquals("全部对账单", text(all, R.id.top_title));
        assertEquals(4, rows(all));
        assertEquals("9.2", row(all, 3, R.id.tv_money_wallet_item));
    }

    @Test
    public void job8_oneDaysBill() {
        // An order of 10 finished today joins today's bill, so 23.92 + 9.2 = 33.12 over 2 orders,
        // and the order #2 with 23.92 is listed first.
        order(3, 0, 10, 1);
        Fragment bill = openBill();
        clickRow(bill, 0);
        Fragment byDay = top("BillByDay_Fragment");
        assertEquals("日账单", text(byDay, R.id.textView));
        assertEquals(day(0) + "账单", text(byDay, R.id.tv_lable_billbyday));
        assertEquals("共2单", text(byDay, R.id.tv_count_billbyday));
        assertEquals("¥33.12", text(byDay, R.id.tv_amount_billbyday));
        assertEquals(2, rows(byDay));
        assertEquals("#2", row(byDay, 0, R.id.tv_num_walletbyday_item));
        assertEquals("990002", row(byDay, 0, R.id.tv_orderid_walletbyday_item));
        assertEquals("23.92", row(byDay, 0, R.id.tv_money_walletbyday_item));
        assertEquals("9.2", row(byDay, 1, R.id.tv_money_walletbyday_item));
    }

    @Test
    public void job9_oneOrdersEarnings() {
        // Edits the second stored order, shown as #2 in today's bill, so that each cost line of
        // the breakdown gets its own figure.
        JsonObject o = server.state.getAsJsonArray("orders").get(1).getAsJsonObject();
        o.addProperty("deliveryCost", 3.0);
        o.addProperty("manjianMoney", 6.0);
        o.addProperty("xinkeMoney", 4.0);
        o.addProperty("returnMoney", 2.0);
        o.addProperty("payMoney", 19.0);
        Fragment bill = openBill();
        clickRow(bill, 0);
        clickRow(top("BillByDay_Fragment"), 0);
        Fragment order = top("BillByOrder_Fragment");
        assertEquals("#2", text(order, R.id.tv_seq_walletbyorder));
        // The earning is the business income 18 less the 8.0% rate: 18 × 0.92 = 16.56, the same
        // value the earning row shows below.
        assertEquals("16.56", text(order, R.id.tv_money_walletbyorder));
        assertEquals("25", text(order, R.id.tv_commoditycost_walletbyorder));
        assertEquals("1", text(order, R.id.tv_cutlerycost_walletbyorder));
        assertEquals("3", text(order, R.id.tv_deliverycost_walletbyorder));
        assertEquals("10", text(order, R.id.tv_privilege_walletbyorder));
        assertEquals("6", text(order, R.id.tv_busexpend_walletbyorder));
        assertEquals("4", text(order, R.id.tv_platformexpend_walletbyorder));
        assertEquals("8.0%", text(order, R.id.tv_rate_walletbyorder));
        assertEquals("19", text(order, R.id.tv_userexpend_walletbyorder));
        assertEquals("2", text(order, R.id.tv_returnmoney_walletbyorder));
        assertEquals("18", text(order, R.id.tv_busincome_walletbyorder));
        assertEquals("16.56", text(order, R.id.tv_busearning_walletbyorder));
        assertEquals("付款方式：在线支付", text(order, R.id.tv_payment_walletbyorder));
        assertEquals("订单时间：" + day(0) + " 09:30:00", text(order, R.id.tv_date_walletbyorder));
        assertEquals("订单编号：990002", text(order, R.id.tv_orderid_walletbyorder));
    }

    @Test
    public void job10_setPayPasswordThenKeypadTakesIt() {
        openTab("设置");
        // The pay password screen shows the shop's phone and refuses to submit until a code is
        // entered.
        click(main.findViewById(R.id.rl_paypwd_setting));
        Fragment pwd = top("PayPasswordFragment");
        assertEquals("13800138000", text(pwd, R.id.tv_phone_paypwd));
        click(pwd, R.id.btn_submit_paypwd);
        assertEquals(main.getString(R.string.bindphone_code_hint), toast());

        click(pwd, R.id.btn_sendcode_paypwd);
        assertEquals("验证码已发送", toast());
        // Types the code the server recorded as sent to that phone.
        type(pwd, R.id.et_code_paypwd, server.smsCodes.get("13800138000"));
        type(pwd, R.id.et_pwd_paypwd, "135790");
        type(pwd, R.id.et_confirm_paypwd, "135791");
        click(pwd, R.id.btn_submit_paypwd);
        // A confirmation that differs in its last digit is refused with the mismatch toast.
        assertEquals("支付密码两次输入不一致", toast());
        type(pwd, R.id.et_confirm_paypwd, "135790");
        click(pwd, R.id.btn_submit_paypwd);
        assertEquals("设置成功", toast());

        main.onBackPressed();
        idle();
        click(find(main.findViewById(R.id.common_tablayout), "店铺管理"));
        click(main.findViewById(R.id.ll_balance_shopmanager));
        click(top("BalanceFragment"), R.id.tv_withdrawaccountsetting_balacne);
        click(top("WithdrawAccountSettingFragment"), R.id.tv_delete_alipay_withdrawaccountsetting);
        // The keypad now accepts the newly set 135790, in place of the default password, for the
        // unbind.
        keypad("135790");
        assertEquals("解绑成功", toast());
    }
}
