/*
 * Screen tests for the merchant's activity (promotion) screens: joining and cancelling platform
 * activities, revoking the shop's own activities, and creating each of the four kinds through the
 * add form. Each test first opens a list with platformPage or shopActivities, and these store the
 * MainActivity and the shop-activity fragment in fields. newActivity and addForm read those
 * fields, so shopActivities must run before either is used. Results are checked three ways: the
 * adapter's titles, the latest toast, and the fake server's "activities" array, read through
 * record, joinedBy and newest. Dates are entered through the real DatePickerDialogs, relative to
 * the current clock.
 */
package com.jalberia.onemoreagain.trade.feature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.activity.view.PlatformActivityContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.activity.view.ShopActivityAddFragment;
import com.jalberia.onemoreagain.trade.feature.activity.view.ShopActivity_Fragment;
import com.jalberia.onemoreagain.trade.feature.product.ShopScreensTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivityScreensTest extends ShopScreensTestBase {

    /**
     * Reassigned whenever platformPage or shopActivities opens a tile; addForm searches its
     * fragment manager.
     */
    private MainActivity main;
    /**
     * Assigned only by shopActivities; newActivity and the revoke test click its top-right button,
     * so shopActivities must run first.
     */
    private ShopActivity_Fragment shop;

    // ---- jobs ----

    @Test
    public void joinAPlatformActivity() {
        // Tab 0 holds the activities the shop can still join, in adapter order.
        RecyclerView open = platformPage(0);
        assertEquals("满30减5 新客立减3元 周末特价专场", titles(open));
        View first = row(open, 0);
        assertEquals("满30元减5元", text(first, R.id.tv_rules_shopactivty_item));
        assertEquals("长期有效", text(row(open, 1), R.id.tv_time_shopactivty_item));
        // On this page the swipe must leave the row unscrolled, so the delete icon stays hidden.
        swipe(first);
        assertEquals(0, first.getScrollX()); // nothing to cancel on this page

        // Joining removes the row from the available list and adds 1001 to the server's
        // joinedMerchants for activity 301.
        click(first, R.id.btn_join_shopactivty_item);
        assertEquals("参加活动成功", toast());
        assertEquals("新客立减3元 周末特价专场", titles(open));
        assertTrue(joinedBy(301).contains(new JsonPrimitive(1001)));
    }

    @Test
    public void cancelAJoinedPlatformActivity() {
        // Tab 1 holds joined activities; there the join button is gone and a swipe scrolls the row
        // to reveal the delete icon.
        RecyclerView joined = platformPage(1);
        assertEquals("平台首单立减2元 满50减10", titles(joined));
        assertEquals(View.GONE, row(joined, 0).findViewById(R.id.btn_join_shopactivty_item).getVisibility());
        View first = row(joined, 0);
        swipe(first);
        assertTrue(first.getScrollX() > 0);
        click(first, R.id.img_delete_activity_item);
        MaterialDialog ask = materialDialog();
        assertEquals("您确定要取消这个活动么", ask.getContentView().getText().toString());
        // Declining leaves both the list and the server untouched; the second attempt looks up the
        // row and the dialog again instead of reusing the earlier ones.
        press(ask, DialogAction.NEGATIVE);
        assertEquals("平台首单立减2元 满50减10", titles(joined));

        click(row(joined, 0), R.id.img_delete_activity_item);
        press(materialDialog(), DialogAction.POSITIVE);
        assertEquals("取消成功", toast());
        assertEquals("满50减10", titles(joined));
        // Confirming removes the shop from activity 305, whose joinedMerchants then holds no one.
        assertEquals(0, joinedBy(305).size());
    }

    @Test
    public void theShopsOwnActivitiesCancelOneAndTheWayToCreate() {
        RecyclerView list = shopActivities();
        assertEquals("首单立减5元 雪菜肉丝面8.5折 买红烧牛肉面赠卤鸡蛋", titles(list));
        // The three rows show the three states in list order: ended, not yet started, running.
        assertEquals("已结束 未开始 活动中", text(row(list, 0), R.id.tv_status_shopactivty_item) + " "
                + text(row(list, 1), R.id.tv_status_shopactivty_item) + " " + text(row(list, 2), R.id.tv_status_shopactivty_item));
        View gift = row(list, 2);
        assertEquals("买红烧牛肉面赠卤鸡蛋", text(gift, R.id.tv_rules_shopactivty_item));
        // Only the running row is checked for the countdown to its end.
        assertTrue(text(gift, R.id.tv_diff_shopactivty_item).startsWith("距活动结束还有"));

        swipe(gift);
        click(gift, R.id.img_delete_activity_item);
        MaterialDialog ask = materialDialog();
        assertEquals("您确定要撤销这个活动么", ask.getContentView().getText().toString());
        press(ask, DialogAction.NEGATIVE);
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, 2), R.id.img_delete_activity_item);
        press(materialDialog(), DialogAction.POSITIVE);
        assertEquals("撤销成功", toast());
        assertEquals("首单立减5元 雪菜肉丝面8.5折", titles(list));
        // Revoking deletes the record for activity 311 from the server array, so record finds
        // nothing.
        assertNull(record("activities", "activityId", 311));

        click(shop.getView(), R.id.top_right);
        // newActivity relies on these four choices staying at indexes 0 to 3.
        assertEquals("[立买即赠, 首单立减, 折扣商品, 特价商品]", materialDialog().getItems().toString());
        pick(3);
        assertEquals("特价商品", text(addForm(), R.id.top_title));
    }

    @Test
    public void createOneActivityOfEachType() {
        RecyclerView list = shopActivities();
        View form = newActivity(0);
        assertEquals("立买即赠", text(form, R.id.top_title));
        // With nothing chosen, the form first asks for a product.
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("请选择商品", toast());
        click(form, R.id.tv_buyname_shopactivityadd);
        pick(3);
        click(form, R.id.tv_giftname_shopactivityadd);
        assertFalse(materialDialog().getItems().contains("卤鸡蛋")); // already given in 买红烧牛肉面赠卤鸡蛋
        pick(0);
        chooseDates(form);
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("添加买赠成功", toast());
        // Kind 2 stores the bought product's id and the gift's id in arg1 and arg2, their names in
        // arg3 and arg4, and a title made from the two names.
        assertEquals("kind=2 arg1=2004 arg2=2003 arg3=番茄鸡蛋面 arg4=葱油拌面 title=买番茄鸡蛋面赠葱油拌面", newest());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject saved = server.array("activities").get(server.array("activities").size() - 1).getAsJsonObject();
        // The saved range runs from the start of tomorrow to the end of the seventh day, both
        // formatted as yyyy-MM-dd in local time.
        assertEquals(day.format(daysFromNow(1)) + " 00:00:00~" + day.format(daysFromNow(7)) + " 23:59:59",
                saved.get("startDate").getAsString() + "~" + saved.get("endDate").getAsString());
        // A new activity is placed first in the list.
        assertEquals("买番茄鸡蛋面赠葱油拌面", titles(list).split(" ")[0]);

        form = newActivity(1);
        type(form, R.id.tv_edit_shou_mian, "3");
        // Only the amount is filled in, so the missing dates are reported first.
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("请选择活动时间", toast());
        chooseDates(form);
        click(form, R.id.tv_date_shopactivityadd);
        MaterialDialog dates = materialDialog();
        pickDay(dates.findViewById(R.id.tv_begindate_timepicker_layout), 10); // after the end
        press(dates, DialogAction.POSITIVE);
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("开始日期不能晚于结束日期", toast());
        // chooseDates resets the begin date to tomorrow, so the range is valid again.
        chooseDates(form);
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("添加收单立减成功", toast());
        // Kind 4 stores the amount in arg2, keeps arg1 at 0 and has no names, so newest prints
        // null for arg3 and arg4.
        assertEquals("kind=4 arg1=0 arg2=3 arg3=null arg4=null title=首单立减3元", newest());

        form = newActivity(2);
        discountForm(form, 1, "20");
        type(form, R.id.tv_edit_zhe_kou, "8.8");
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("添加折扣成功", toast());
        // Kind 6 stores the product id, the rate, the product name and the stock in arg1 to arg4.
        assertEquals("kind=6 arg1=2002 arg2=8.8 arg3=雪菜肉丝面 arg4=20 title=雪菜肉丝面8.8折", newest());

        form = newActivity(3);
        discountForm(form, 4, "5");
        type(form, R.id.tv_edit_zhe_kou, "3.5");
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("kind=3 arg1=2005 arg2=3.5 arg3=鱼香肉丝饭 arg4=5 title=鱼香肉丝饭3.5折", newest());
        // The four new activities appear newest first, ahead of the older entries.
        assertTrue(titles(list).startsWith("鱼香肉丝饭3.5折 雪菜肉丝面8.8折 首单立减3元 买番茄鸡蛋面赠葱油拌面 "));
    }

    // ---- rules ----

    @Test
    public void discountAndSpecialPriceKeepToTheirRanges() {
        // Called only so that the main and shop fields are set.
        shopActivities();
        // Baseline count, used to prove that rejected submits send nothing.
        int saved = server.array("activities").size();
        View form = newActivity(2);
        assertEquals("折扣商品（5-9.99折）", text(form, R.id.add_textview4));
        discountForm(form, 3, "10");
        // 4.9 is just below and 10 just above the 5 to 9.99 range; each value is passed as the
        // assertion message, so a failure names it.
        for (String outside : new String[]{"4.9", "10"}) {
            type(form, R.id.tv_edit_zhe_kou, outside);
            click(form, R.id.btn_submit_shopactivityadd);
            assertEquals(outside, "请输入正确范围折扣（5-9.99）", toast());
        }
        // A trailing point is rejected as a malformed rate, not as out of range.
        type(form, R.id.tv_edit_zhe_kou, "9.");
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("请输入正确的折扣", toast());
        type(form, R.id.tv_edit_zhe_kou, "9.99");
        assertEquals("9.9", text(form, R.id.tv_edit_zhe_kou)); // one decimal at most
        type(form, R.id.tv_edit_ku_cun, "");
        click(form, R.id.btn_submit_shopactivityadd); // no stock: nothing is sent
        assertEquals("请输入库存", toast());
        assertEquals(saved, server.array("activities").size());
        type(form, R.id.tv_edit_zhe_kou, "5");
        type(form, R.id.tv_edit_ku_cun, "10");
        click(form, R.id.btn_submit_shopactivityadd);
        // The lower bound 5 is accepted and stored exactly as typed.
        assertEquals("kind=6 arg1=2004 arg2=5 arg3=番茄鸡蛋面 arg4=10 title=番茄鸡蛋面5折", newest());

        form = newActivity(3);
        assertEquals("特价商品（00.1-4.99折）", text(form, R.id.add_textview4));
        discountForm(form, 3, "10");
        // 0 and 5 lie outside the special-price range of 0 to 4.99.
        for (String outside : new String[]{"0", "5"}) {
            type(form, R.id.tv_edit_zhe_kou, outside);
            click(form, R.id.btn_submit_shopactivityadd);
            assertEquals(outside, "请输入正确范围特价折扣（0-4.99）", toast());
        }
        // Exactly one more record exists, the discount saved above, so none of the rejected
        // special-price submits reached the server.
        assertEquals(saved + 1, server.array("activities").size());
        type(form, R.id.tv_edit_ku_cun, "");
        // The rate 4.9 is in range, but the empty stock still blocks the submit.
        type(form, R.id.tv_edit_zhe_kou, "4.9");
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("请输入库存", toast());
        type(form, R.id.tv_edit_ku_cun, "10");
        click(form, R.id.btn_submit_shopactivityadd);
        assertEquals("kind=3 arg1=2004 arg2=4.9 arg3=番茄鸡蛋面 arg4=10 title=番茄鸡蛋面4.9折", newest());
    }

    // ---- helpers ----

    /** 店铺管理 → 平台活动, then the tab (0 可报名, 1 已参加): that page's list. */
    private RecyclerView platformPage(int tab) {
        main = openTile(3);
        PlatformActivityContent_Fragment content = fragment(main.getSupportFragmentManager(), PlatformActivityContent_Fragment.class);
        assertEquals("平台活动", text(content.getView(), R.id.top_title));
        // Layout runs before the tab click and again after it, so the page chosen by the click has
        // a view to search.
        layout(content.getView());
        // The TabLayout's first child holds one view per tab, so clicking its child at index tab
        // selects that tab.
        click(((ViewGroup) ((ViewGroup) content.getView().findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(tab));
        layout(content.getView());
        // Pages are matched by their "pos" argument, not by their position in the fragment list.
        for (Fragment page : content.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("pos") == tab) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        // Fails the test when no child fragment carries that position.
        throw new AssertionError("no page " + tab);
    }

    /** 店铺管理 → 店铺活动: its list. */
    private RecyclerView shopActivities() {
        main = openTile(2);
        shop = fragment(main.getSupportFragmentManager(), ShopActivity_Fragment.class);
        assertEquals("店铺活动", text(shop.getView(), R.id.top_title));
        return shop.getView().findViewById(R.id.recyclerview);
    }

    /** 创建活动, then the type (0 立买即赠, 1 首单立减, 2 折扣商品, 3 特价商品): the form. */
    private View newActivity(int type) {
        // Opens the type chooser; the chosen index decides both the form's title and the kind that
        // is saved.
        click(shop.getView(), R.id.top_right);
        pick(type);
        return addForm();
    }

    /**
     * Finds the add fragment by class in the main activity's manager, so main must already be set.
     */
    private View addForm() {
        return fragment(main.getSupportFragmentManager(), ShopActivityAddFragment.class).getView();
    }

    /** The discount forms' product, stock and dates. */
    private void discountForm(View form, int product, String stock) {
        click(form, R.id.tv_buyname_shopactivityadd);
        pick(product);
        type(form, R.id.tv_edit_ku_cun, stock);
        chooseDates(form);
    }

    /** 活动时间: from the picker's first day (tomorrow) to a week from now. */
    private static void chooseDates(View form) {
        click(form, R.id.tv_date_shopactivityadd);
        MaterialDialog dates = materialDialog();
        // The begin picker is accepted at the date it opens on.
        click(dates.findViewById(R.id.tv_begindate_timepicker_layout));
        click(((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The end date is set seven days ahead, so the range covers tomorrow to a week from now.
        pickDay(dates.findViewById(R.id.tv_endDate_timepicker_layout), 7);
        press(dates, DialogAction.POSITIVE);
    }

    /** Answers the date picker the button opens with the day that many days from now. */
    private static void pickDay(View button, int days) {
        click(button);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Calendar yields the zero-based month that updateDate expects, for example month 0 for
        // January.
        Calendar day = Calendar.getInstance();
        day.setTime(daysFromNow(days));
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static java.util.Date daysFromNow(int days) {
        // The L suffix makes the multiplication long, so large day counts cannot overflow int; for
        // example, 7 days gives 604800000 ms.
        return new java.util.Date(System.currentTimeMillis() + days * 86400000L);
    }

    /** A finger swiping the row from its right edge to its left. */
    private static void swipe(View row) {
        // The gesture runs at mid-height: down 10 px inside the right edge, moves to 60 px inside,
        // then to x = 10, then up there, all sharing the down time t with event times 50 ms apart.
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, row.getWidth() - 60, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y, 0));
        // settle() runs before callers read the row's getScrollX.
        settle();
    }

    private static String titles(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Joins each DataBean title with single spaces in adapter order; an empty list gives "".
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            s.append(' ').append(((ActivityModel.DataBean) item).getTitle());
        }
        return s.toString().trim();
    }

    private static JsonArray joinedBy(long activityId) {
        // Returns the joinedMerchants array of the record whose activityId matches.
        return record("activities", "activityId", activityId).getAsJsonArray("joinedMerchants");
    }

    /** The last activity the server saved: its kind, args and title. */
    private static String newest() {
        // Reads the last element of the array, which is the most recently saved record.
        JsonArray all = server.array("activities");
        JsonObject a = all.get(all.size() - 1).getAsJsonObject();
        StringBuilder s = new StringBuilder();
        for (String key : new String[]{"kind", "arg1", "arg2", "arg3", "arg4", "title"}) {
            // A missing key prints as null, so absent fields still hold their place in the
            // expected string.
            s.append(' ').append(key).append('=').append(a.has(key) ? a.get(key).getAsString() : null);
        }
        return s.toString().trim();
    }
}
