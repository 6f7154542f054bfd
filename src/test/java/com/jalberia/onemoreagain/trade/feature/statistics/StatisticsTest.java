/*
 * Checks the business analysis screen, and the history, customer and dish screens it opens,
 * against the fixed orders that makeOrders installs before each test. Each test enters a screen
 * from the business fragment and switches its period filter to 7 days, 30 days or a custom range
 * chosen through the date dialog. It then compares the shown texts with hand-worked figures.
 */
package com.jalberia.onemoreagain.trade.feature.statistics;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopScreens;
import com.jalberia.onemoreagain.trade.feature.statistics.view.BusinessStatistics_Fragment;
import com.jalberia.onemoreagain.trade.feature.statistics.view.CustomerStatistics_Fragment;
import com.jalberia.onemoreagain.trade.feature.statistics.view.FoodStatistics_Fragment;
import com.jalberia.onemoreagain.trade.feature.statistics.view.HistoryStatistics_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 营业分析 and the screens it opens, against the orders of ShopScreens.makeOrders (figures worked out by hand:
 * turnover = goods + packing + delivery; income = goods + packing - own discounts - 10% commission on that;
 * expend = turnover - income; unit price = turnover / orders; cancelled and returned orders only count as invalid).
 */
public class StatisticsTest extends ShopScreens {

    /**
     * Display order is turnover, expend, income, unit price, order count, invalid count; expected
     * values passed to assertTexts follow this order, and PRE_MONEY repeats it for the previous
     * period.
     */
    private static final int[] MONEY = {R.id.tv_turnover_businessstatistics, R.id.tv_expand_businessstatistics,
            R.id.tv_income_businessstatistics, R.id.tv_unitprice_businessstatistics,
            R.id.tv_ordernum_businessstatistics, R.id.tv_invaildordernum_businessstatistics};
    private static final int[] PRE_MONEY = {R.id.tv_preturnover_businessstatistics, R.id.tv_preexpand_businessstatistics,
            R.id.tv_preincome_businessstatistics, R.id.tv_preunitprice_businessstatistics,
            R.id.tv_preordernum_businessstatistics, R.id.tv_preinvaildordernum_businessstatistics};
    /**
     * Total, new and returning users, in that order; PRE_USERS repeats it for the previous period.
     */
    private static final int[] USERS = {R.id.tv_totaluser_userstatistics, R.id.tv_newuser_userstatistics,
            R.id.tv_olduser_userstatistics};
    private static final int[] PRE_USERS = {R.id.tv_pretotaluser_userstatistics, R.id.tv_prenewuser_userstatistics,
            R.id.tv_preolduser_userstatistics};

    private BusinessStatistics_Fragment business;

    @Before
    public void openBusinessAnalysis() {
        // Orders must be in place before the tab opens, since the figures come from the server
        // state set here.
        makeOrders();
        click(v(openShopTab(), R.id.ll_turnover_shopmanager));
        business = top(BusinessStatistics_Fragment.class);
    }

    /**
     * Collects the texts in the order of ids and compares them as one list, so a failure shows
     * every field at once.
     */
    private static void assertTexts(Fragment screen, int[] ids, String... expected) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(screen, id));
        }
        assertEquals(Arrays.asList(expected), shown);
    }

    /** Chooses 自定义 (the filter), then the days from..to in the dialog, and confirms. */
    private static void customRange(Fragment screen, int filter, LocalDate from, LocalDate to) {
        click(v(screen, filter));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The begin and end date views sit inside the dialog; pickDate answers the date picker
        // each of them opens.
        pickDate(dialog.findViewById(R.id.tv_begindate_timepicker_layout), from);
        pickDate(dialog.findViewById(R.id.tv_endDate_timepicker_layout), to);
        // Confirms only after both days are set; confirming with no day chosen gives the "开始日期"
        // toast asserted in the history test.
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static List<String> dishes(Fragment screen) {
        RecyclerView list = v(screen, R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row() lays the list out 1080 pixels wide first, so a view holder exists for position
            // i.
            View row = row(list, i);
            rows.add(text(row, R.id.tv_name_foodstatistics_item) + " " + text(row, R.id.tv_count_foodstatistics_item)
                    + " " + text(row, R.id.tv_amount_foodstatistics_item));
        }
        return rows;
    }

    @Test
    public void businessAnalysisComparesTodayWithYesterday() {
        assertEquals(LocalDate.now() + " 营业数据（与昨日对比）", text(business, R.id.tv_label_businessstatistics));
        // today A + B (C cancelled): 40.00 + 21.50; income 28.80 + 16.65
        assertTexts(business, MONEY, "¥61.50", "¥16.05", "¥45.45", "¥30.75", "2", "1");
        // yesterday D: 22.00, income 17.10
        assertTexts(business, PRE_MONEY, "昨日 ¥22.00", "昨日 ¥4.90", "昨日 ¥17.10", "昨日 ¥22.00", "昨日1", "昨日0");
    }

    @Test
    public void historyShowsSevenDaysThirtyDaysAndACustomRange() {
        click(v(business, R.id.rl_history_businessstatistics));
        HistoryStatistics_Fragment history = top(HistoryStatistics_Fragment.class);
        // A B D E against the 7 days before them: G (F returned)
        assertEquals("统计时间：近7日", text(history, R.id.tv_range_historystatist));
        // Turnover A 40 + B 21.50 + D 22 + E 11.50 = 95.00 over 4 orders gives 23.75; income adds
        // E's (7.50 + 1) × 0.9 = 7.65 to 28.80 + 16.65 + 17.10 = 70.20.
        assertTexts(history, MONEY, "¥95.00", "¥24.80", "¥70.20", "¥23.75", "4", "1");
        assertTexts(history, PRE_MONEY, "前7日 ¥19.00", "前7日 ¥4.60", "前7日 ¥14.40", "前7日 ¥19.00", "前7日 1单", "前7日 1单");

        click(v(history, R.id.tv_30days_historystatistics));
        // Adding G (15 + 1 + 3 = 19) gives 114.00 over 5 orders, 22.80 each; income grows by 16 ×
        // 0.9 = 14.40; C and F are the 2 invalid orders.
        assertTexts(history, MONEY, "¥114.00", "¥29.40", "¥84.60", "¥22.80", "5", "2");
        // No order is older than 10 days, so the 30 days before are all zero.
        assertTexts(history, PRE_MONEY, "前30日 ¥0.00", "前30日 ¥0.00", "前30日 ¥0.00", "前30日 ¥0.00", "前30日 0单", "前30日 0单");

        click(v(history, R.id.tv_custom_historystatistics));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("开始日期", toast()); // no day chosen yet

        LocalDate from = LocalDate.now().minusDays(3);
        LocalDate to = LocalDate.now().minusDays(1);
        customRange(history, R.id.tv_custom_historystatistics, from, to);
        assertEquals("统计时间：" + from + "~" + to, text(history, R.id.tv_range_historystatist));
        // From 3 days ago to yesterday: D 22 + E 11.50 = 33.50 over 2 orders; income 17.10 + 7.65
        // = 24.75.
        assertTexts(history, MONEY, "¥33.50", "¥8.75", "¥24.75", "¥16.75", "2", "0");
        assertEquals("前3日 0单", text(history, R.id.tv_preordernum_businessstatistics));

        // Swapped from and to must be rejected with a toast.
        customRange(history, R.id.tv_custom_historystatistics, to, from);
        assertEquals("开始日期不能晚于结束日期", toast());
    }

    @Test
    public void customersAreCountedNewOrReturning() {
        click(v(business, R.id.rl_customer_businessstatistics));
        CustomerStatistics_Fragment customers = top(CustomerStatistics_Fragment.class);
        // today: user 1 (first order) and user 2 (first ordered 10 days ago); yesterday: user 3, new then
        assertTexts(customers, USERS, "2", "1", "1");
        assertTexts(customers, PRE_USERS, "前1日 1人", "前1日 1人", "前1日 0人");

        click(v(customers, R.id.tv_7days_userstatistics));
        // Over 7 days: users 1 and 3 are new and user 2 is returning; in the 7 days before, user 2
        // (G) was new.
        assertTexts(customers, USERS, "3", "2", "1");
        assertTexts(customers, PRE_USERS, "前7日 1人", "前7日 1人", "前7日 0人");

        click(v(customers, R.id.tv_30days_userstatistics));
        // Over 30 days user 2's first order G falls inside, so all three are new; user 4 has only
        // the returned order F and is not counted.
        assertTexts(customers, USERS, "3", "3", "0");

        customRange(customers, R.id.tv_custom_userstatistics, LocalDate.now().minusDays(3), LocalDate.now().minusDays(1));
        // Over 3..1 days ago: user 3 (D) is new and user 2 (E) is returning.
        assertTexts(customers, USERS, "2", "1", "1");
    }

    @Test
    public void dishesAreRankedByUnitsOrBySales() {
        click(v(business, R.id.rl_food_businessstatistics));
        FoodStatistics_Fragment food = top(FoodStatistics_Fragment.class);
        AppCompatSpinner sort = v(food, R.id.spinner_sort_foodstatistics);
        // Today counts A's 2 牛肉面 and B's two dishes; C is cancelled and left out.
        assertEquals(Arrays.asList("牛肉面 销量 2份 销售额 ¥36.00", "酸辣粉 销量 1份 销售额 ¥15.00", "卤蛋 销量 1份 销售额 ¥2.50"),
                dishes(food));

        click(v(food, R.id.tv_7days_foodstatistics));
        // Default ranking is by units: 卤蛋 1 + 3 = 4, then 牛肉面 2 + 1 = 3.
        assertEquals(Arrays.asList("卤蛋 销量 4份 销售额 ¥10.00", "牛肉面 销量 3份 销售额 ¥54.00", "酸辣粉 销量 1份 销售额 ¥15.00"),
                dishes(food));
        // Spinner item 1 ranks by sales amount instead.
        sort.setSelection(1);
        idle();
        assertEquals(Arrays.asList("牛肉面 销量 3份 销售额 ¥54.00", "酸辣粉 销量 1份 销售额 ¥15.00", "卤蛋 销量 4份 销售额 ¥10.00"),
                dishes(food));

        customRange(food, R.id.tv_custom_foodstatistics, LocalDate.now().minusDays(3), LocalDate.now().minusDays(1));
        // The sales ranking from item 1 is still in effect after the range changes: D's 牛肉面 18.00
        // comes before E's 卤蛋 7.50.
        assertEquals(Arrays.asList("牛肉面 销量 1份 销售额 ¥18.00", "卤蛋 销量 3份 销售额 ¥7.50"), dishes(food));
        sort.setSelection(0);
        idle();
        assertEquals(Arrays.asList("卤蛋 销量 3份 销售额 ¥7.50", "牛肉面 销量 1份 销售额 ¥18.00"), dishes(food));
    }
}
