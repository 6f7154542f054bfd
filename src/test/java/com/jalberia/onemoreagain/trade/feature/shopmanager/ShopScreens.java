package com.jalberia.onemoreagain.trade.feature.shopmanager;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopDetail_Fragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Shared steps of the shop and statistics tests: the 店铺管理 tab, its screens, and orders made for a test. */
public abstract class ShopScreens extends AppTestBase {

    /**
     * Set by openShopTab. Null until then.
     */
    protected MainActivity main;

    /** shop01 logged in, MainActivity started and its 店铺管理 tab clicked. */
    protected ShopManager_Fragment openShopTab() {
        loggedIn();
        main = start(MainActivity.class);
        // Position 2 is the 店铺管理 tab.
        tab(2);
        return top(ShopManager_Fragment.class);
    }

    protected void tab(int position) {
        // The tab layout's first child holds the tab views.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0)).getChildAt(position));
    }

    /** The newest added fragment of that class (a tab page or a screen pushed into content_fragment), else null. */
    protected <T extends Fragment> T top(Class<T> screen) {
        T found = null;
        // The last match wins, which is the newest added. isAdded skips fragments already removed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(f) && f.isAdded()) {
                found = screen.cast(f);
            }
        }
        return found;
    }

    /** 门店信息, opened from the shop tab's tile. */
    protected ShopDetail_Fragment openDetail() {
        // Position 4 is the 门店信息 tile.
        tile(openShopTab(), 4);
        return top(ShopDetail_Fragment.class);
    }

    protected <T extends Fragment> T openFrom(ShopDetail_Fragment detail, int row, Class<T> screen) {
        click(v(detail, row));
        return top(screen);
    }

    /** Opens the shop tab's grid tile. */
    protected void tile(ShopManager_Fragment shop, int position) {
        click(row(v(shop, R.id.recyclerview), position));
    }

    protected void back() {
        main.onBackPressed();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V v(Fragment f, int id) {
        // Unchecked: a wrong view type fails with ClassCastException at the caller's assignment.
        return (V) f.getView().findViewById(id);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) v(f, id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        // Idles so the work the click posted runs before the next assertion.
        idle();
    }

    /** The row view of a RecyclerView after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // Rows exist only after a layout pass. Up to 20000 px of height lets every row be laid
        // out. Otherwise findViewHolderForAdapterPosition returns null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static JsonObject merchant() {
        return server.merchantById(1001);
    }

    /** Answers the date picker the button opens with that day. */
    protected static void pickDate(View button, LocalDate day) {
        click(button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, LocalDate months 1-based. For example, March is 3
        // in LocalDate and 2 here.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // ---- orders made for a test ----

    /**
     * The merchant's orders become exactly these (service rate 10%, each with packing 1.00 and delivery 3.00):
     * A today, finished, new user 1: 2 x 牛肉面 18.00, 5.00 off;   B today, ordered, user 2: 卤蛋 2.50 + 酸辣粉 15.00;
     * C today, user-cancelled, user 3: 牛肉面;                      D yesterday, finished, user 3: 牛肉面;
     * E 3 days ago, finished, user 2: 3 x 卤蛋;                      F 10 days ago, returned, user 4: 酸辣粉;
     * G 10 days ago, finished, user 2 (their first order): 酸辣粉.
     */
    protected static void makeOrders() {
        // Status codes as in the list above: 64 finished, 2 ordered, 8 user-cancelled, 256
        // returned.
        JsonObject a = order(0, 64, 1, "牛肉面", 18.0, 2);
        a.addProperty("manjianMoney", 5.0);
        JsonArray orders = new JsonArray();
        orders.add(a);
        orders.add(order(0, 2, 2, "卤蛋", 2.5, 1, "酸辣粉", 15.0, 1));
        orders.add(order(0, 8, 3, "牛肉面", 18.0, 1));
        orders.add(order(1, 64, 3, "牛肉面", 18.0, 1));
        orders.add(order(3, 64, 2, "卤蛋", 2.5, 3));
        orders.add(order(10, 256, 4, "酸辣粉", 15.0, 1));
        orders.add(order(10, 64, 2, "酸辣粉", 15.0, 1));
        // Replaces the whole list. Every order call above must run before this, since they copy
        // the seed list's first order.
        server.state.add("orders", orders);
        server.object("wallet").addProperty("serviceRate", 10.0);
    }

    /** A copy of a seed order, ordered daysAgo at noon, with that status, user and dishes (name, price, quantity...). */
    private static JsonObject order(int daysAgo, int status, long userId, Object... dishes) {
        // The seed list must hold at least one order.
        JsonObject o = server.array("orders").get(0).getAsJsonObject().deepCopy();
        o.addProperty("orderId", server.nextId());
        o.addProperty("status", status);
        o.addProperty("userId", userId);
        // LocalDate prints yyyy-MM-dd, so the date reads "yyyy-MM-dd 12:00:00".
        o.addProperty("orderDate", LocalDate.now().minusDays(daysAgo) + " 12:00:00");
        o.addProperty("cutleryCost", 1.0);
        o.addProperty("deliveryCost", 3.0);
        // Cleared so only A's manjianMoney discounts anything.
        for (String money : new String[]{"manjianMoney", "xinkeMoney", "shouDanMoney", "returnMoney"}) {
            o.remove(money);
        }
        JsonArray list = new JsonArray();
        // Dishes come in triples. Prices must be Double (18.0, not 18) and quantities Integer, or
        // the casts throw.
        for (int i = 0; i < dishes.length; i += 3) {
            JsonObject dish = new JsonObject();
            dish.addProperty("commodityName", (String) dishes[i]);
            dish.addProperty("price", (Double) dishes[i + 1]);
            dish.addProperty("quantity", (Integer) dishes[i + 2]);
            list.add(dish);
        }
        o.add("commodityList", list);
        return o;
    }
}
