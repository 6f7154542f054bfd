/*
 * Tests for the order-detail screen. The screen is reached three ways: from a row in the order
 * lists, from a JPush notification-opened broadcast, and directly with an orderId extra. The tests
 * check the fields it shows, which of its four buttons each status offers, dialling the customer,
 * and the markers on the map. They also check that actions fail without side effects when the
 * order is missing, has no coordinates, or changed on the server after loading. The server's
 * status codes are checked with assertStatus, for example 4 after accepting and 16 after a pickup
 * notice.
 */
package com.jalberia.onemoreagain.trade.feature.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.map.MapActivity;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderDetailActivity;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderManagerContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderProcessContent_Fragment;
import com.jalberia.onemoreagain.trade.receiver.JPushReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 订单详情, opened from a row or a push: what it shows, its buttons, dialling the customer, the map. */
public class OrderDetailTest extends OrderTestBase {

    /**
     * The order of this array fixes the order of the "|"-joined button string: left, right,
     * cancel, notice. In the expected strings a hidden button is written "-" and a disabled one
     * carries "(off)".
     */
    private static final int[] BUTTONS = {R.id.btn_left_orderlist_item, R.id.btn_right_orderlist_item,
            R.id.btn_cancel_orderlist_item, R.id.btn_notice_orderlist_item};

    /**
     * Root content view of the detail opened last; buttons() and lines() read from it.
     */
    private View screen;

    private OrderDetailActivity detail(long orderId) {
        // The order id is passed as a long extra named "orderId".
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(MyApplication.getInstance(), OrderDetailActivity.class).putExtra("orderId", orderId));
        screen = detail.findViewById(android.R.id.content);
        return detail;
    }

    private String buttons() {
        return buttons(screen, BUTTONS);
    }

    @Test
    public void rowOpensTheDetailWhichShowsTheOrderAndActs() {
        openMain();
        Fragment newest = page(mainTab(0, OrderProcessContent_Fragment.class), R.id.common_tablayout_orderprocess, 0);
        click(row(newest, 880003));
        // Starts the detail from the intent that the row click recorded on the main activity.
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity());
        screen = detail.findViewById(android.R.id.content);
        assertEquals("待接单", text(screen, R.id.tv_status_orderlist_item));
        assertEquals("张先生", text(screen, R.id.tv_name_orderlist_item));
        assertEquals("杭州市西湖区学院路50号", text(screen, R.id.tv_address_orderlist_item));
        assertEquals("多放辣", text(screen, R.id.tv_remark_orderlist_item));
        assertEquals("12", text(screen, R.id.tv_no_orderlist_item));
        assertEquals("本店第2次下单", text(screen, R.id.tv_historycount_orderprocess_item));
        assertEquals("[已支付] 40", text(screen, R.id.tv_paymoney_orderlist_item));
        assertEquals("下单时间：" + order(880003).get("orderDate").getAsString(), text(screen, R.id.tv_ordertime_orderlist_item));
        assertEquals("订单编号：880003", text(screen, R.id.tv_ordernum_orderlist_item));
        // The first entry is the section header; each later entry is one product row.
        assertEquals("[商品(2), 牛肉面 x2 18, 卤蛋 x2 2.5]", lines(R.id.ll_commodity_orderlist_item).toString());
        assertEquals("[其他, 餐盒费 1, 配送费 3, 满减优惠 5]", lines(R.id.ll_others_orderprocess_item).toString());
        assertEquals("拒绝|接单|取消订单|-", buttons());

        // Accepting moves the order to status 4 and redraws the status and buttons on the same
        // screen.
        click(screen.findViewById(R.id.btn_right_orderlist_item));
        assertEquals("操作成功", toast());
        assertStatus(4, 880003);
        assertEquals("待配送", text(screen, R.id.tv_status_orderlist_item));
        assertEquals("-|-|取消订单|通知取餐", buttons());

        // The pickup notice moves the order to status 16 and shows the courier line, after which
        // no buttons remain.
        click(screen.findViewById(R.id.btn_notice_orderlist_item));
        assertEquals("通知取餐成功", toast());
        assertStatus(16, 880003);
        assertEquals("王师傅 配送中", text(screen, R.id.tv_delivery_orderlist_item));
        assertEquals("-|-|-|-", buttons());

        // The contact row starts an ACTION_DIAL intent with a tel: URI for the customer's number.
        click(screen.findViewById(R.id.rl_contact));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110003", dial.getDataString());
    }

    /** The texts of a list the screen fills in code, one line per row (a row's texts were added right to left). */
    private List<String> lines(int id) {
        List<String> lines = new ArrayList<>();
        ViewGroup list = screen.findViewById(id);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A TextView row contributes its own text.
            StringBuilder line = new StringBuilder(row instanceof TextView ? ((TextView) row).getText() : "");
            // For a ViewGroup row, children are read from last to first and joined with spaces, so
            // children A, B, C give "C B A"; any other row starts at -1 and skips the loop.
            for (int j = row instanceof ViewGroup ? ((ViewGroup) row).getChildCount() - 1 : -1; j >= 0; j--) {
                line.append(line.length() == 0 ? "" : " ").append(((TextView) ((ViewGroup) row).getChildAt(j)).getText());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @Test
    public void pushOpensTheDetailWhereARefundIsRefused() {
        loggedIn();
        // Simulates a tapped notification whose JSON extra carries the order id and the "Refund"
        // sign; the receiver starts the detail through the application, so the intent is read from
        // there.
        new JPushReceiver().onReceive(MyApplication.getInstance(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"orderId\":\"880022\",\"sign\":\"Refund\"}"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(MyApplication.getInstance()).getNextStartedActivity());
        screen = detail.findViewById(android.R.id.content);
        assertEquals("申请退货", text(screen, R.id.tv_status_orderlist_item));
        assertEquals("拒绝|同意退款|-|-", buttons());

        click(screen.findViewById(R.id.btn_left_orderlist_item));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE)); // no reason typed
        assertEquals("请输入拒绝退款的原因", toast());
        // The order stays at status 128 because no reason was given.
        assertStatus(128, 880022);

        click(screen.findViewById(R.id.btn_left_orderlist_item));
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("卤蛋已补送");
        click(reason.getActionButton(DialogAction.POSITIVE));
        assertEquals("操作成功", toast());
        // Refusing with a reason moves the order to status 512 and stores the reason on the order.
        assertStatus(512, 880022);
        assertEquals("卤蛋已补送", order(880022).get("refuseReturnReason").getAsString());
        assertEquals("拒绝退款", text(screen, R.id.tv_status_orderlist_item));
        assertEquals("-|-|-|-", buttons());
    }

    @Test
    public void mapShowsTheCustomerAndTheShop() throws Exception {
        loggedIn();
        OrderDetailActivity detail = detail(880003);
        click(screen.findViewById(R.id.rl_location));
        MapActivity map = start(MapActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("收货地址：杭州市西湖区学院路50号", text(map.findViewById(android.R.id.content), R.id.tv_receiveaddress_map));
        // BaiduMap's private "overlays" field is read by reflection to get the markers in the
        // order they were added.
        Field overlays = Class.forName("com.baidu.mapapi.map.BaiduMap").getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<String> markers = new ArrayList<>();
        for (Object marker : (List<?>) overlays.get(((MapView) map.findViewById(R.id.mapview_map)).getMap())) {
            markers.add(((Marker) marker).getPosition().latitude + "," + ((Marker) marker).getPosition().longitude);
        }
        assertEquals("[30.276,120.125, 30.28,120.1]", markers.toString()); // the customer's, then the shop's
    }

    @Test
    public void tapsWithoutTheDetailOrWithoutCoordinatesOpenNothing() {
        loggedIn();
        OrderDetailActivity detail = detail(889999); // no such order: the detail fails to load
        // None of these taps may start anything when the detail failed to load.
        for (int id : new int[]{R.id.rl_contact, R.id.rl_location, R.id.btn_right_orderlist_item, R.id.btn_notice_orderlist_item}) {
            click(screen.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());

        order(880005).addProperty("receiveLatitude", ""); // no coordinates: neither the detail nor the lists open the map
        detail = detail(880005);
        click(screen.findViewById(R.id.rl_location));
        assertNull(shadowOf(detail).getNextStartedActivity());
        openMain();
        // The location icons in both list tabs are checked too.
        click(row(page(mainTab(0, OrderProcessContent_Fragment.class), R.id.common_tablayout_orderprocess, 0), 880005)
                .findViewById(R.id.img_location_orderprocess_item));
        click(row(page(mainTab(1, OrderManagerContent_Fragment.class), R.id.common_tablayout_ordermanager, 0), 880005)
                .findViewById(R.id.img_location_orderprocess_item));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buttonsFollowTheStatus() {
        loggedIn();
        // Paired by index with expected; each order is opened in a fresh detail.
        long[] orders = {880001, 880002, 880006, 880008, 880021, 880023};
        String[] expected = {"拒绝|等待用户付款(off)|取消订单|-", "拒绝|接单|取消订单|-", "-|-|取消订单|通知取餐", "-|-|-|-",
                "拒绝|同意退款|-|-", "-|-|-|-"};
        for (int i = 0; i < orders.length; i++) {
            detail(orders[i]);
            // The order id is the assertion message, so a failure names the order.
            assertEquals(orders[i] + "", expected[i], buttons());
        }
    }

    @Test
    public void actionsOnAnOrderThatChangedMeanwhileAreRefused() {
        loggedIn();
        detail(880004); // paid 40 minutes ago: too late to accept
        click(screen.findViewById(R.id.btn_right_orderlist_item));
        assertEquals("该单已失效", toast());
        // The refused accept leaves the order at status 2.
        assertStatus(2, 880004);

        detail(880002);
        order(880002).addProperty("status", 8); // the customer cancelled
        click(screen.findViewById(R.id.btn_right_orderlist_item));
        // The server checks the current status on each action and names it in the toast.
        assertEquals("该订单不是待接单的订单（当前状态：用户取消订单）", toast());
        assertStatus(8, 880002);

        detail(880021);
        // Status 256 is shown as refunded, so agreeing to the refund is refused.
        order(880021).addProperty("status", 256);
        click(screen.findViewById(R.id.btn_right_orderlist_item));
        assertEquals("该订单没有申请退款（当前状态：已退款）", toast());

        detail(880006);
        order(880006).addProperty("status", 16);
        click(screen.findViewById(R.id.btn_notice_orderlist_item));
        assertEquals("该订单不是待配送的订单（当前状态：配送中）", toast());
        order(880006).addProperty("status", 64);
        click(screen.findViewById(R.id.btn_cancel_orderlist_item));
        // The cancel dialog is answered with its first reason row.
        cancelReason(R.id.rl_type1_cancalorder_layout, null);
        assertEquals("该订单已不能取消（当前状态：已完成）", toast());
        assertStatus(64, 880006);
        // The refused cancellation stores no cancel reason on the order.
        assertFalse(order(880006).has("busCancleReason"));
    }
}
