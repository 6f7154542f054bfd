package com.jalberia.onemoreagain.trade.feature.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The order screens as the merchant reaches them: MainActivity's tabs, their pages and rows, and the orders the server holds. */
public abstract class OrderTestBase extends AppTestBase {

    /**
     * Set by openMain(). Helpers that use it need openMain() first.
     */
    protected MainActivity main;

    /** shop01 logged in and MainActivity started (its first tab, 订单处理, shows 最新订单). */
    protected MainActivity openMain() {
        loggedIn();
        main = start(MainActivity.class);
        return main;
    }

    protected static void click(View view) {
        view.performClick();
        // idle() runs what the click posted, including the handling of server replies, before the
        // caller asserts.
        idle();
    }

    protected static String toast() {
        // This is the last toast shown in the test, even if the latest action showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Tab i of a tab bar (MainActivity's, 订单处理's or 订单管理's). */
    protected static View tab(View tabLayout, int i) {
        // Relies on the tab bar's first child holding one view per tab, in tab order.
        return ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i);
    }

    /** The number on tab i's badge, "" when it has none. */
    protected static String badge(View tabLayout, int i) {
        // The badge is the tab view's second child.
        TextView badge = (TextView) ((ViewGroup) tab(tabLayout, i)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Opens MainActivity's tab i and returns the tab's fragment. */
    protected <F extends Fragment> F mainTab(int i, Class<F> type) {
        click(tab(main.findViewById(R.id.common_tablayout), i));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first fragment of the class wins.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Opens page `type` of a tab with pages (订单处理, 订单管理) by its own tab bar and returns the page. */
    protected static Fragment page(Fragment content, int tabBar, int type) {
        click(tab(content.getView().findViewById(tabBar), type));
        for (Fragment f : content.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their "type" argument. Fragments without arguments are
            // skipped.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type) {
                return f;
            }
        }
        throw new AssertionError("page " + type + " not shown");
    }

    protected static RecyclerView list(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Lays the list out 100000 px tall so every row is bound. Without this,
        // findViewHolderForAdapterPosition returns null for rows not on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    @SuppressWarnings("unchecked")
    protected static List<OrderModel.DataBean> rows(Fragment page) {
        // The adapter's data list, so the order of rows is known without reading views.
        return ((BaseQuickAdapter<OrderModel.DataBean, ?>) list(page).getAdapter()).getData();
    }

    /** The orderIds a page lists, in its order. */
    protected static List<Long> ids(Fragment page) {
        List<Long> ids = new ArrayList<>();
        for (OrderModel.DataBean row : rows(page)) {
            ids.add(row.getOrderId());
        }
        return ids;
    }

    /** The row of an order on a page. */
    protected static View row(Fragment page, long orderId) {
        // The index in the adapter's data is used as the adapter position.
        int position = ids(page).indexOf(orderId);
        if (position < 0) {
            throw new AssertionError(orderId + " not listed");
        }
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the page's list down (its SwipeRefreshLayout's listener). */
    protected static void pullToRefresh(Fragment page) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh() directly, skipping
        // the pull gesture. This breaks if the support library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.getView().findViewById(R.id.swiperefreshlayout))).onRefresh();
        idle();
    }

    /** CancelOrderDialog (just opened): picks a reason row (1, 2 or the "other" row with `other` typed) and submits. */
    protected static void cancelReason(int reasonRow, String other) {
        click(dialogView(reasonRow));
        // null leaves the text field alone. "" types an empty reason.
        if (other != null) {
            ((TextView) dialogView(R.id.et_reason_cancalorder_layout)).setText(other);
        }
        click(dialogView(R.id.tv_submit_cancelorder_layout));
    }

    /** A view of the dialog shown last. */
    protected static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** "left|right" buttons of a row or screen: each one's text, "(off)" when disabled, "-" when hidden. */
    protected static String buttons(View parent, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            View button = parent.findViewById(id);
            // "|" goes between buttons. A hidden button (GONE or INVISIBLE) prints "-" whatever
            // its text.
            text.append(text.length() == 0 ? "" : "|").append(button.getVisibility() != View.VISIBLE ? "-"
                    : ((TextView) button).getText() + (button.isEnabled() ? "" : "(off)"));
        }
        return text.toString();
    }

    /** The merchant's order settings on the server (auto accept, auto notice, delivery kind and group). */
    protected static JsonObject settings() {
        // The first merchant in orderSettings is taken as shop01's.
        return server.object("orderSettings").getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    /** The order as the server holds it. */
    protected static JsonObject order(long orderId) {
        for (JsonElement e : server.array("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == orderId) {
                // This is the server's own object, so edits to it change what the server returns
                // next.
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(orderId + " not on the server");
    }

    protected static void assertStatus(int status, long orderId) {
        assertEquals("status of " + orderId, status, order(orderId).get("status").getAsInt());
    }
}
