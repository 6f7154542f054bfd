/*
 * Drives the 订单管理 tab of MainActivity through its five order pages, checking the orders each page
 * lists, the row texts, the badges, the reloads after a pull or a push, the 通知取餐 and rider-call
 * actions, the 自动通知 switch, and which row buttons each status shows. Each test changes an order on
 * the server first and then asserts on what the page shows and on the server's stored state.
 * managerPage opens the activity only on its first call in a test and reuses the same content
 * fragment after that.
 */
package com.jalberia.onemoreagain.trade.feature.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderManagerContent_Fragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 订单管理: its five pages, their refreshes, 通知取餐, calling the rider, the 自动通知 switch. */
public class OrderManagerTest extends OrderTestBase {

    /**
     * Ids of the two buttons at the bottom of an order-list row, passed to buttons() in this order
     * so that results read "left|right".
     */
    private static final int LEFT = R.id.btn_left_orderlist_item, RIGHT = R.id.btn_right_orderlist_item;

    private OrderManagerContent_Fragment content;

    /**
     * JUnit makes a new instance for each test, so content starts null and the main activity is
     * opened once per test; later calls only switch the page tab of the same fragment.
     */
    private Fragment managerPage(int type) {
        if (content == null) {
            openMain();
            content = mainTab(1, OrderManagerContent_Fragment.class);
        }
        return page(content, R.id.common_tablayout_ordermanager, type);
    }

    /** What JPushReceiver sends when a push about an order arrives. */
    private void push(String sign) {
        // Sends the same local broadcast a push would send, so the page can reload. The idle()
        // call lets that reload run before the caller checks the lists.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("refreshOrder").putExtra("sign", sign));
        idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagesListTheirOrders() {
        // The list index is the page type, and each inner list is in the order the page shows its
        // rows.
        List<List<Long>> expected = Arrays.asList(
                Arrays.asList(880001L, 880005L, 880010L),                                             // 预订单
                Arrays.asList(880006L, 880009L, 880008L, 880007L),                                    // 进行中
                Arrays.asList(880017L, 880012L, 880011L, 880013L, 880014L, 880018L, 880015L, 880016L), // 已完成
                Arrays.asList(880019L, 880020L),                                                      // 已取消
                Arrays.asList(880021L, 880022L, 880023L, 880024L));                                   // 售后退款
        // Each page's badge must equal its row count; for example, page 2 lists 8 orders, so its
        // badge reads "8".
        for (int type = 0; type < 5; type++) {
            assertEquals("page " + type, expected.get(type), ids(managerPage(type)));
            assertEquals("badge " + type, String.valueOf(expected.get(type).size()),
                    badge(content.getView().findViewById(R.id.common_tablayout_ordermanager), type));
        }
        View finished = row(managerPage(2), 880011);
        assertEquals("订单编号：880011", text(finished, R.id.tv_ordernum_orderlist_item));
        // The expected finish time is read from the server's copy of the order, so the check
        // follows the fixture data.
        assertEquals("完成时间：" + order(880011).get("orderFinishDate").getAsString(),
                text(finished, R.id.tv_orderfinishtime_orderlist_item));
        View userCancelled = row(managerPage(3), 880019);
        assertEquals("用户申请取消订单", text(userCancelled, R.id.tv_canceltime_orderprocess_item01));
        assertEquals("不想要了", text(userCancelled, R.id.tv_canceltime_orderprocess_item02));

        // rows that showed a merchant's cancel, reused for refunds: each refund's reason shows
        List<OrderModel.DataBean> refunds = rows(managerPage(4));
        // Page 4's rows are put into page 3's adapter so that refund orders get bound with the
        // cancelled page's row layout. Only 880021 to 880023 are checked.
        Fragment cancelled = managerPage(3);
        ((BaseQuickAdapter<OrderModel.DataBean, ?>) list(cancelled).getAdapter()).setNewData(refunds);
        for (long orderId : new long[]{880021, 880022, 880023}) {
            assertTrue(orderId + "", shown(row(cancelled, orderId), R.id.tv_canceltime_orderprocess_item02));
        }
    }

    @Test
    public void pullAndPushReloadTheShownPage() throws Exception {
        Fragment finished = managerPage(2);
        // The order now counts as finished on the server, so a pull on the finished page must
        // bring it in.
        order(880009).addProperty("status", 64); // delivered meanwhile
        pullToRefresh(finished);
        assertTrue(ids(finished).contains(880009L));

        Fragment cancelled = managerPage(3);
        order(880006).addProperty("status", 8); // the customer cancels
        // A "NewOrder" push must not reload the cancelled page, but "CancleOrder" must; the sign
        // is spelled as the code sends it.
        push("NewOrder");
        assertFalse(ids(cancelled).contains(880006L));
        push("CancleOrder");
        assertTrue(ids(cancelled).contains(880006L));

        Fragment refunds = managerPage(4);
        order(880011).addProperty("status", 128); // the customer asks for a refund
        // A "Refund" push reloads the refund page, which then lists the finished order that now
        // has status 128.
        push("Refund");
        assertTrue(ids(refunds).contains(880011L));
    }

    @Test
    public void deliveryNoticeCallsARiderWhoCanBeDialled() {
        // 880009 stays in 进行中, but with an empty phone, for the last check of this test.
        order(880009).addProperty("deliverPhone", ""); // a rider who left no phone
        Fragment handing = managerPage(1);
        // On a 进行中 row the right button is 通知取餐; the server must then hold status 16 for the
        // order.
        click(row(handing, 880006).findViewById(RIGHT));
        assertEquals("通知取餐成功", toast());
        assertStatus(16, 880006);
        // The row is looked up again after the click, so the checks read it as it is bound now.
        View row = row(handing, 880006);
        assertEquals("李师傅 配送中", text(row, R.id.tv_delivery_orderlist_item));
        assertFalse(shown(row, R.id.ll_bottom_orderlist_item));

        click(row.findViewById(R.id.img_deliveryPhone_ordermanager_item));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries the rider phone the server holds for the order.
        assertEquals("tel:" + order(880006).get("deliverPhone").getAsString(), dial.getDataString());

        click(row(handing, 880009).findViewById(R.id.img_deliveryPhone_ordermanager_item));
        assertEquals("抱歉，骑手未登记电话", toast());
    }

    @Test
    public void autoNoticeSwitchIsSaved() {
        // Only opens the 订单管理 tab; the switch sits on its content fragment, not on a page.
        managerPage(0);
        SwitchCompat autoNotice = content.getView().findViewById(R.id.sw_autonotice_ordermanager);
        assertTrue(autoNotice.isChecked());

        click(autoNotice);
        assertFalse(autoNotice.isChecked());
        // Turning the switch off must be saved to the merchant's server settings.
        assertFalse(settings().get("autoNotice").getAsBoolean());
    }

    @Test
    public void buttonsFollowTheStatus() {
        // Maps each order status to the buttons its row shows. Any status not in the map expects
        // both buttons hidden ("-|-"). For example, status 1 gives "拒绝|等待用户付款(off)": the right
        // button is visible but disabled.
        Map<Integer, String> expected = new HashMap<>();
        expected.put(1, "拒绝|等待用户付款(off)");
        expected.put(2, "拒绝|接单");
        expected.put(4, "取消订单|通知取餐");
        expected.put(128, "拒绝|同意退款");
        for (int type = 0; type < 5; type++) {
            Fragment page = managerPage(type);
            for (OrderModel.DataBean order : rows(page)) {
                // The check covers every row on all five pages, so each status in the fixtures is
                // tested.
                String buttons = expected.containsKey(order.getStatus()) ? expected.get(order.getStatus()) : "-|-";
                assertEquals(order.getOrderId() + "", buttons, buttons(row(page, order.getOrderId()), LEFT, RIGHT));
            }
        }
    }
}
