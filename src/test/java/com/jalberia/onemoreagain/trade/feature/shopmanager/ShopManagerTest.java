/*
 * Exercises the shop-management tab through helpers inherited from ShopScreens: tests open the
 * dashboard, detail and edit screens, click through them, and compare what the views show with
 * what the server's JSON holds after each save. A screen opened by a click is found again with
 * top(type); assertOpens expects back() to remove it, and assertStarts checks an activity by the
 * intent it recorded. When a test needs a different starting state it changes the server data
 * through merchant() or server.find before the screen opens, and the screen shows that data once
 * opened.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.activity.view.PlatformActivityContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.activity.view.ShopActivity_Fragment;
import com.jalberia.onemoreagain.trade.feature.comment.view.CommentFragment;
import com.jalberia.onemoreagain.trade.feature.delivery.view.DeliveryManager_Fragment;
import com.jalberia.onemoreagain.trade.feature.notification.view.NotificationCenter_Fragment;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.feature.product.ProductActivity;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.BusinessHourFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.OrderPhoneFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.PreOrderFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopDetail_Fragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopNoticeFragment;
import com.jalberia.onemoreagain.trade.feature.statistics.view.BusinessStatistics_Fragment;
import com.jalberia.onemoreagain.trade.feature.wallet.view.BalanceFragment;
import com.jalberia.onemoreagain.trade.feature.wallet.view.Bill_Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import backend.BackendServer;

/** The 店铺管理 tab: dashboard, open/close, 门店信息 and its edit screens, 消息中心 and 评价. */
public class ShopManagerTest extends ShopScreens {

    /**
     * Checks both directions: the screen is present after the click and gone after back(), so a
     * screen that stays stacked fails.
     */
    private void assertOpens(View trigger, Class<? extends Fragment> screen) {
        click(trigger);
        assertNotNull(screen.getSimpleName(), top(screen));
        back();
        assertNull(top(screen));
    }

    private void assertStarts(View trigger, Class<?> activity) {
        // Cleared first, so an activity started by an earlier click cannot satisfy the check.
        shadowOf(main).clearNextStartedActivities();
        click(trigger);
        assertEquals(activity.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTodaysFiguresAndOpensEveryScreen() {
        // Orders are made before the tab opens, so the dashboard's figures include them.
        makeOrders();
        ShopManager_Fragment shop = openShopTab();

        assertEquals("一碗好面", text(shop, R.id.tv_name_shopmanager));
        assertEquals("2", text(shop, R.id.tv_ordernum_shopmanager)); // A and B; C was cancelled, D was yesterday
        // The turnover covers only the two counted orders.
        assertEquals("61.5", text(shop, R.id.tv_turnover_shopmanager));
        assertEquals("" + MyApplication.getInstance().getUserModel().getCanWithdrawBalance(), text(shop, R.id.tv_balance_shopmanager));
        assertTrue(v(shop, R.id.img_shopopen_shopmanager).isSelected());

        // Grid order: tile 0 starts an activity, while the others push fragments, hence the
        // asSubclass cast from index 1 on.
        Class<?>[] tiles = {ProductActivity.class, CommentFragment.class, ShopActivity_Fragment.class,
                PlatformActivityContent_Fragment.class, ShopDetail_Fragment.class, BusinessStatistics_Fragment.class,
                DeliveryManager_Fragment.class, Bill_Fragment.class};
        RecyclerView grid = v(shop, R.id.recyclerview);
        assertStarts(row(grid, 0), tiles[0]);
        for (int i = 1; i < tiles.length; i++) {
            assertOpens(row(grid, i), tiles[i].asSubclass(Fragment.class));
        }
        assertStarts(v(shop, R.id.img_print_shopmanager), BlueToothPrintActivity.class);
        assertOpens(v(shop, R.id.img_avater_shopmanager), ShopDetail_Fragment.class);
        assertOpens(v(shop, R.id.ll_turnover_shopmanager), BusinessStatistics_Fragment.class);
        assertOpens(v(shop, R.id.ll_balance_shopmanager), BalanceFragment.class);
        assertOpens(v(shop, R.id.img_notificationcenter), NotificationCenter_Fragment.class);
    }

    @Test
    public void openCloseChangesTheStateShownAndItStaysOnReopening() {
        ShopManager_Fragment shop = openShopTab();
        ImageView open = v(shop, R.id.img_shopopen_shopmanager);
        assertTrue(open.isSelected());
        Object openLook = open.getDrawable().getCurrent();

        // Each click flips the server's busStatus, 2 for closed and 1 for open, and the icon's
        // selected state and drawable follow it.
        click(open);
        assertEquals("设置成功", toast());
        assertEquals(2, merchant().get("busStatus").getAsInt());
        assertFalse(open.isSelected());
        // The drawable's current image must change along with the selected state.
        assertNotSame(openLook, open.getDrawable().getCurrent());

        // Leaving the tab and returning must still show the saved closed state.
        tab(0);
        tab(2);
        assertFalse(v(top(ShopManager_Fragment.class), R.id.img_shopopen_shopmanager).isSelected());

        // A second click reopens the shop: busStatus goes back to 1 and the icon is selected
        // again.
        click(open);
        assertEquals(1, merchant().get("busStatus").getAsInt());
        assertTrue(open.isSelected());
    }

    @Test
    public void shopDetailShowsTheShopAsTheServerHoldsIt() {
        // Set on the server before opening, so the detail must show the server's value.
        merchant().addProperty("shopNotice", "今日特价");
        ShopDetail_Fragment detail = openDetail();

        assertEquals("一碗好面", text(detail, R.id.tv_shopname_shopdetail));
        assertEquals("浙江省杭州市西湖区文新街道文一西路100号", text(detail, R.id.tv_shopaddress_shopdetail));
        assertEquals("1001", text(detail, R.id.tv_merchantid_shopdetail));
        assertEquals("09:00-21:00", text(detail, R.id.tv_businesstime_shopdetail));
        assertEquals("13800138000", text(detail, R.id.tv_orderingphone_shopdetail));
        assertEquals("今日特价", text(detail, R.id.tv_notice_shopdetail));
        assertEquals("张经理  13900139000", text(detail, R.id.tv_developer_shopdetail));
        assertEquals("美食", text(detail, R.id.tv_classify_shopdetail));
        // The pre-order text is built from the hour field, and the line reads 未设置 when
        // pre-ordering is off.
        assertEquals("提前2小时预定", text(detail, R.id.tv_preorder_shopdetail));
        // Documents that are not on record read 未上传.
        assertEquals("未上传", text(detail, R.id.tv_businesslicense_shopdetail));
        assertEquals("未上传", text(detail, R.id.tv_foodlicense_shopdetail));
        assertEquals("未上传", text(detail, R.id.tv_idcard_shopdetail));
    }

    @Test
    public void shopNoticeIsSavedAndShownOnReopening() {
        ShopDetail_Fragment detail = openDetail();
        ShopNoticeFragment notice = openFrom(detail, R.id.tv_notice_relativiel, ShopNoticeFragment.class);
        EditText content = v(notice, R.id.et_content_shopnotice);
        assertEquals("本店面条现煮，出餐约15分钟。", content.getText().toString());

        // An empty notice is refused with a toast.
        content.setText("");
        click(v(notice, R.id.tv_submit_shopnotice));
        assertEquals("请输入公告内容", toast());

        content.setText("周一店休");
        // The counter shows the characters typed out of 140; 周一店休 has four.
        assertEquals("4/140", text(notice, R.id.tv_count_shopnotice));
        click(v(notice, R.id.tv_submit_shopnotice));
        assertEquals("公告更新成功", toast());
        assertEquals("周一店休", merchant().get("shopNotice").getAsString());
        // A successful save closes the screen and updates the detail text without a reload.
        assertNull(top(ShopNoticeFragment.class));
        assertEquals("周一店休", text(detail, R.id.tv_notice_shopdetail));

        notice = openFrom(detail, R.id.tv_notice_relativiel, ShopNoticeFragment.class);
        assertEquals("周一店休", text(notice, R.id.et_content_shopnotice));
    }

    @Test
    public void businessHoursAndTheTwentyFourHourSwitchAreSaved() {
        ShopDetail_Fragment detail = openDetail();
        BusinessHourFragment hours = openFrom(detail, R.id.rl_businesstime_shopdetail, BusinessHourFragment.class);
        LinearLayout rows = v(hours, R.id.ll_content_businesshour);
        // There is one row per saved period, so 09:00-21:00 gives a single row starting at 09:00.
        assertEquals("09:00", text(rows.getChildAt(0), R.id.tv_start));

        click(v(hours, R.id.tv_add_businesshour)); // 10:00~14:00 lies inside 09:00-21:00
        click(v(hours, R.id.tv_submit_businesshour));
        assertEquals("很抱歉，时间段设置不可重叠", toast());
        // The refused save leaves the server's value unchanged.
        assertEquals("09:00-21:00", merchant().get("businessTime").getAsString());

        click(rows.getChildAt(0).findViewById(R.id.tv_end));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Ending the first period at 10:00 makes it touch the added 10:00-14:00 without
        // overlapping it, and that is accepted.
        picker.updateTime(10, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(v(hours, R.id.tv_submit_businesshour));
        assertEquals("营业时间更新成功", toast());
        assertEquals("09:00-10:00,10:00-14:00", merchant().get("businessTime").getAsString());
        assertEquals("09:00-10:00,10:00-14:00", text(detail, R.id.tv_businesstime_shopdetail));

        hours = openFrom(detail, R.id.rl_businesstime_shopdetail, BusinessHourFragment.class);
        // The two saved periods come back as two rows.
        assertEquals(2, ((ViewGroup) v(hours, R.id.ll_content_businesshour)).getChildCount());
        click(v(hours, R.id.sw_businesshour));
        // The 24-hour switch hides the custom periods; saving stores isBus24Hour, and a reopened
        // screen keeps them hidden.
        assertEquals(View.GONE, v(hours, R.id.ll_custom_businesshour).getVisibility());
        click(v(hours, R.id.tv_submit_businesshour));
        assertTrue(merchant().get("isBus24Hour").getAsBoolean());
        assertEquals(View.GONE, v(openFrom(detail, R.id.rl_businesstime_shopdetail, BusinessHourFragment.class),
                R.id.ll_custom_businesshour).getVisibility());
    }

    @Test
    public void disjointBusinessHoursListedLaterFirstAreSaved() {
        // Disjoint periods listed later-first must pass the overlap check and be saved in the
        // order given.
        merchant().addProperty("businessTime", "15:00-21:00,10:00-14:00");
        BusinessHourFragment hours = openFrom(openDetail(), R.id.rl_businesstime_shopdetail, BusinessHourFragment.class);
        click(v(hours, R.id.tv_submit_businesshour));
        assertEquals("营业时间更新成功", toast());
        assertEquals("15:00-21:00,10:00-14:00", merchant().get("businessTime").getAsString());
    }

    /**
     * Taps the item at this index in the latest list dialog.
     */
    private static void choose(int position) {
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(row(list.getRecyclerView(), position));
    }

    @Test
    public void preOrderSwitchRangeAndReminderAreSaved() {
        JsonObject m = merchant();
        // Pre-ordering is off and has no range or reminder, so the detail starts at 未设置.
        m.addProperty("isPredetermine", false);
        m.addProperty("hour", 0);
        m.addProperty("remindTime", 0);
        ShopDetail_Fragment detail = openDetail();
        assertEquals("未设置", text(detail, R.id.tv_preorder_shopdetail));
        PreOrderFragment pre = openFrom(detail, R.id.rl_preorder_shopdetail, PreOrderFragment.class);
        View onOff = v(pre, R.id.sw_preorder);

        click(onOff); // no range chosen yet
        assertEquals("请设定预定时间", toast());
        assertFalse(((android.widget.Checkable) onOff).isChecked());
        assertFalse(merchant().get("isPredetermine").getAsBoolean());

        click(v(pre, R.id.rl_range_preorder));
        // Item 3 of the range list is 4小时; without a reminder the switch stays off.
        choose(3);
        assertEquals("4小时", text(pre, R.id.tv_range_preorder));
        assertEquals("请设定预定提醒时间", toast()); // no reminder yet: not switched on
        assertFalse(merchant().get("isPredetermine").getAsBoolean());
        click(v(pre, R.id.rl_remind_preorder));
        // Item 3 of the reminder list is 60分钟; once both are chosen the screen saves and turns
        // pre-ordering on.
        choose(3);
        assertEquals("60分钟", text(pre, R.id.tv_remind_preorder));
        assertEquals("预订单更新成功", toast());
        m = merchant();
        assertTrue(m.get("isPredetermine").getAsBoolean());
        assertEquals(4, m.get("hour").getAsInt());
        assertEquals(60, m.get("remindTime").getAsInt());
        assertEquals("提前4小时预定", text(detail, R.id.tv_preorder_shopdetail));

        // Turning the switch off saves at once, and the detail goes back to 未设置.
        click(onOff);
        assertFalse(merchant().get("isPredetermine").getAsBoolean());
        assertEquals("未设置", text(detail, R.id.tv_preorder_shopdetail));
    }

    @Test
    public void orderingPhonesUpToThreeAreSaved() {
        ShopDetail_Fragment detail = openDetail();
        OrderPhoneFragment phones = openFrom(detail, R.id.rl_orderingphone_shopdetail, OrderPhoneFragment.class);
        LinearLayout rows = v(phones, R.id.ll_content_orderphone);
        assertEquals("13800138000", text(rows.getChildAt(0), R.id.et_orderphone));

        // One saved phone plus two adds makes three rows, so the third add is refused.
        click(v(phones, R.id.img_add_orderphone));
        click(v(phones, R.id.img_add_orderphone));
        click(v(phones, R.id.img_add_orderphone));
        assertEquals("您最多只能添加3个订餐电话", toast());
        assertEquals(3, rows.getChildCount());

        // the code checks no number: a short one goes through as typed, an empty row is left out
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_orderphone)).setText("0571-88886666");
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_orderphone)).setText("12345");
        click(v(phones, R.id.btn_submit));
        assertEquals("订餐电话更新成功", toast());
        // The non-empty rows are joined with commas in row order.
        assertEquals("13800138000,0571-88886666,12345", merchant().get("orderingPhone").getAsString());
        assertEquals("13800138000,0571-88886666,12345", text(detail, R.id.tv_orderingphone_shopdetail));

        phones = openFrom(detail, R.id.rl_orderingphone_shopdetail, OrderPhoneFragment.class);
        rows = v(phones, R.id.ll_content_orderphone);
        ((ViewGroup) rows.getChildAt(2)).getChildAt(1).performClick(); // delete the third row
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_orderphone)).setText("");
        // With the third row deleted and the second emptied, only the first number is saved.
        click(v(phones, R.id.btn_submit));
        assertEquals("13800138000", merchant().get("orderingPhone").getAsString());
    }

    @Test
    public void messageCenterListsThePlatformsMessagesNewestFirst() {
        ShopManager_Fragment shop = openShopTab();
        // Moved back 1830000 ms; the list shows whole minutes, so 30.5 minutes reads as 30分钟前.
        server.find("messages", "msgId", 5004, "").addProperty("msgDate", // 30.5 minutes ago, as the list opens
                BackendServer.format(new Date(System.currentTimeMillis() - 1830000)));
        click(v(shop, R.id.img_notificationcenter));
        NotificationCenter_Fragment messages = top(NotificationCenter_Fragment.class);
        RecyclerView list = v(messages, R.id.recyclerview);
        // The list holds four messages: index 0 is the one just redated and index 3 the oldest.
        assertEquals(4, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("系统维护通知", text(newest, R.id.tv_title_notificationcenter_item));
        assertEquals("30分钟前", text(newest, R.id.tv_time_notificationcenter_item));
        assertEquals("店铺审核通过", text(row(list, 3), R.id.tv_title_notificationcenter_item));
    }

    @Test
    public void aReplyIsSavedAndShownUnderTheReview() {
        // Tile 1 opens the reviews screen.
        tile(openShopTab(), 1);
        CommentFragment comments = top(CommentFragment.class);
        RecyclerView list = v(comments, R.id.recyclerview);
        // Row 1 has no reply yet, and row 2 shows no reply button.
        assertEquals(3, list.getAdapter().getItemCount());
        View review = row(list, 1); // 王女士, not answered yet
        assertEquals("王女士", text(review, R.id.tv_name_comment_item));
        assertEquals(View.GONE, review.findViewById(R.id.et_reply_comment_item).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btn_reply_comment_item).getVisibility());

        click(review.findViewById(R.id.btn_reply_comment_item));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled()); // an empty reply can't be sent
        dialog.getInputEditText().setText("抱歉，下次加保温袋");
        click(dialog.getActionButton(DialogAction.POSITIVE));

        assertEquals("回复成功", toast());
        // The reply is stored on review 6002 on the server.
        assertEquals("抱歉，下次加保温袋", server.find("comments", "orderCommentId", 6002, "").get("replyContent").getAsString());
        // The row is fetched again after the save; it now shows the reply and hides the reply
        // button.
        review = row(list, 1);
        assertEquals("抱歉，下次加保温袋", text(review, R.id.et_reply_comment_item));
        assertEquals(View.VISIBLE, review.findViewById(R.id.et_reply_comment_item).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.btn_reply_comment_item).getVisibility());
    }
}
