/*
 * Drives the 订单处理 tab of MainActivity with its three pages: 最新订单, reminders (客户催单) and refunds
 * (售后退款). The tests cover accepting, the 15-minute accept countdown, confirming a reminder,
 * approving or refusing a refund, cancelling with a reason, the 自动接单 switch and the tab badges.
 * Each test changes or reads the server's orders, opens a page through processPage and then clicks
 * a row button or switch. After that it checks the toast, the stored status and the page's list.
 */
package com.jalberia.onemoreagain.trade.feature.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderManagerContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderProcessContent_Fragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import backend.BackendServer;

/** 订单处理: 最新订单, 客户催单 and 售后退款, the 自动接单 switch and the tab badges. */
public class OrderProcessTest extends OrderTestBase {

    /**
     * Ids of the row's cancel button and next-step button, passed to buttons() in this order.
     */
    private static final int LEFT = R.id.btn_cancel_orderprocess_item, RIGHT = R.id.btn_next_orderprocess_item;

    private OrderProcessContent_Fragment content;

    /**
     * Unlike managerPage, this opens the main activity and the tab on every call and replaces
     * content each time, so callers use the returned page and the latest content.
     */
    private Fragment processPage(int type) {
        openMain();
        content = mainTab(0, OrderProcessContent_Fragment.class);
        return page(content, R.id.common_tablayout_orderprocess, type);
    }

    @Test
    public void acceptsAPaidOrder() {
        Fragment newest = processPage(0);
        assertEquals(Arrays.asList(880003L, 880002L, 880005L, 880004L), ids(newest));
        // An order paid more than 15 minutes ago keeps its row, but the accept button is disabled.
        assertEquals("拒绝|该单已失效(off)", buttons(row(newest, 880004), LEFT, RIGHT)); // paid 40 minutes ago

        // Accepting must set status 4 on the server and drop the row, while the other rows keep
        // their order.
        click(row(newest, 880002).findViewById(RIGHT));
        assertEquals("操作完成", toast());
        assertStatus(4, 880002);
        assertEquals(Arrays.asList(880003L, 880005L, 880004L), ids(newest));
    }

    @Test
    public void countdownRunsFifteenMinutesFromPaymentAndExpires() throws Exception {
        Fragment newest = processPage(0);
        // This sets the pay time to 15 × 60 − 2 = 898 seconds ago, so about 2 seconds of the
        // countdown are left. The label shows 00:01 or 00:02, depending on when the tick lands.
        order(880002).addProperty("payDate", BackendServer.format(new Date(System.currentTimeMillis() - (15 * 60 - 2) * 1000)));
        // Without payDate the countdown starts from the order time, 3 minutes earlier. Twelve
        // minutes remain, so the label reads 12:00 or has just dropped into 11:5x.
        order(880003).remove("payDate"); // no payment date: counted from orderDate, 3 minutes ago
        pullToRefresh(newest);
        assertMatches("接单\\(00:0[12]\\)", text(row(newest, 880002), RIGHT));
        assertMatches("接单\\((12:00|11:5\\d)\\)", text(row(newest, 880003), RIGHT));

        // The sleep spends real time, so 880002 moves past 900 seconds. idleFor then runs the tick
        // that redraws the rows.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page's one-second tick
        assertEquals("拒绝|该单已失效(off)", buttons(row(newest, 880002), LEFT, RIGHT));
        assertMatches("接单\\(11:5\\d\\)", text(row(newest, 880003), RIGHT));
    }

    /**
     * String.matches must match the whole text, and a failure prints the actual text.
     */
    private static void assertMatches(String pattern, String text) {
        assertTrue(text, text.matches(pattern));
    }

    @Test
    public void autoOrderSwitchIsSavedAndGoesBackWhenTheSaveFails() {
        processPage(0);
        SwitchCompat autoOrder = content.getView().findViewById(R.id.sw_autoorder_orderprocess);
        // The switch starts off, so the first click turns it on.
        assertFalse(autoOrder.isChecked());

        click(autoOrder);
        assertTrue(autoOrder.isChecked());
        assertTrue(settings().get("autoOrder").getAsBoolean());

        // JsonObject.add replaces the whole merchants array with a plain string.
        server.object("orderSettings").add("merchants", new JsonPrimitive("broken")); // the server fails the next save
        click(autoOrder);
        assertTrue(toast().startsWith("服务器错误"));
        // The switch must show the value that was last saved, which is still on.
        assertTrue(autoOrder.isChecked());
    }

    @Test
    public void reminderIsConfirmed() {
        Fragment reminded = processPage(1);
        assertEquals(Arrays.asList(880008L, 880007L), ids(reminded));
        // The left button is hidden; the right one confirms the reminder.
        assertEquals("-|确认", buttons(row(reminded, 880007), LEFT, RIGHT));
        assertEquals("[已支付] ￥43", text(row(reminded, 880007), R.id.tv_paymoney_orderprocess_item));

        click(row(reminded, 880007).findViewById(RIGHT));
        assertEquals("操作完成", toast());
        // Confirming clears remindStatus to 0 and sets status 4, and the row leaves the reminder
        // list.
        assertEquals(0, order(880007).get("remindStatus").getAsInt());
        assertStatus(4, 880007);
        assertEquals(Arrays.asList(880008L), ids(reminded));
    }

    @Test
    public void refundIsApproved() {
        Fragment refunds = processPage(2);
        assertEquals(Arrays.asList(880021L, 880022L, 880023L, 880024L), ids(refunds));
        View asked = row(refunds, 880021);
        assertEquals("申请退货", text(asked, R.id.tv_status_orderprocess_item));
        assertEquals("面条送到已经坨了", text(asked, R.id.tv_cancelreason_orderprocess_item));
        assertEquals("拒绝|同意退款", buttons(asked, LEFT, RIGHT));
        // 880023 shows neither button, unlike 880021, which can still be approved.
        assertEquals("-|-", buttons(row(refunds, 880023), LEFT, RIGHT));

        click(asked.findViewById(RIGHT));
        assertEquals("同意退款成功", toast());
        // After approval the row stays on the page, with its status text changed and its button
        // bar hidden.
        assertStatus(256, 880021);
        assertEquals("已退款", text(row(refunds, 880021), R.id.tv_status_orderprocess_item));
        assertFalse(shown(row(refunds, 880021), R.id.ll_bottom_orderprocess_item));
    }

    @Test
    public void refundIsRefusedWithAReason() {
        Fragment refunds = processPage(2);
        // The left button opens the cancel-reason dialog. The "other" row submitted with empty
        // text is rejected and leaves the order at status 128.
        click(row(refunds, 880022).findViewById(LEFT));
        cancelReason(R.id.rl_typeother_cancalorder_layout, "");
        assertEquals("请输入具体描述", toast());
        assertStatus(128, 880022);

        // The same dialog is still the latest one, so the text can be typed and submitted again.
        // Status 512 and the typed reason are then stored.
        cancelReason(R.id.rl_typeother_cancalorder_layout, "卤蛋已补送");
        assertEquals("操作完成", toast());
        assertStatus(512, 880022);
        assertEquals("卤蛋已补送", order(880022).get("refuseReturnReason").getAsString());
        assertEquals("拒绝退款", text(row(refunds, 880022), R.id.tv_status_orderprocess_item));
    }

    @Test
    public void cancelNeedsAReasonAndShowsItUnderCancelled() {
        Fragment newest = processPage(0);
        click(row(newest, 880003).findViewById(LEFT));
        // Submitting before any reason is picked only shows a toast.
        click(dialogView(R.id.tv_submit_cancelorder_layout));
        assertEquals("请选择具体原因", toast());

        // A null text means only the reason row is tapped and nothing is typed.
        cancelReason(R.id.rl_type2_cancalorder_layout, null);
        assertEquals("订单取消成功", toast());
        assertStatus(32, 880003);
        assertFalse(ids(newest).contains(880003L));

        // The cancelled order moves to page 3 of 订单管理, where the row shows the merchant's cancel
        // and the chosen reason's text.
        Fragment cancelled = page(mainTab(1, OrderManagerContent_Fragment.class), R.id.common_tablayout_ordermanager, 3);
        View row = row(cancelled, 880003);
        assertEquals("商家取消订单", text(row, R.id.tv_status_orderlist_item));
        assertTrue(shown(row, R.id.shop_reason));
        assertEquals("商家同意取消订单", text(row, R.id.tv_canceltime_orderprocess_item5));
        assertEquals("当前商品已售完", text(row, R.id.tv_canceltime_orderprocess_item6));
    }

    @Test
    public void tabBadgesShowTheCountsAndFollowActions() throws Exception {
        Fragment newest = processPage(0);
        View tabs = content.getView().findViewById(R.id.common_tablayout_orderprocess);
        // The badges read 4, 2 and 2, which match the row counts of the three pages.
        assertEquals(Arrays.asList("4", "2", "2"), Arrays.asList(badge(tabs, 0), badge(tabs, 1), badge(tabs, 2)));

        Thread.sleep(1000); // the counts are fetched at most once a second
        click(row(newest, 880002).findViewById(RIGHT));
        // Accepting 880002 takes one order off 最新订单, so its badge drops from 4 to 3.
        assertEquals("3", badge(tabs, 0));
    }
}
