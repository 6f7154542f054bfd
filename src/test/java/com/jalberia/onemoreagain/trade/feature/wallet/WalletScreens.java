package com.jalberia.onemoreagain.trade.feature.wallet;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.wallet.view.PayPassWordDialogFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the wallet tests share: the merchant's finished orders made here (the seed's are replaced), the way in from
 * MainActivity's tabs, and reading / clicking what a screen shows.
 * The orders: #1 finished 2 days ago, 25.00 → busEarnings 23.00 (settled); #2 finished today, 2 × 12.50 + 1.00
 * cutlery → 23.92 (waiting). With the seed's wallet (+100 credit, −50 paid out, −30 failed and refunded) the merchant
 * can withdraw 73.00 and has 23.92 waiting.
 */
abstract class WalletScreens extends AppTestBase {

    /**
     * Indexed by digit: KEYS[3] is the "3" key. keypad() looks keys up as c - '0', so the order
     * must stay 0 to 9.
     */
    static final int[] KEYS = {R.id.tv_num0_pricereleasefragment_layout, R.id.tv_num1_pricereleasefragment_layout,
            R.id.tv_num2_pricereleasefragment_layout, R.id.tv_num3_pricereleasefragment_layout,
            R.id.tv_num4_pricereleasefragment_layout, R.id.tv_num5_pricereleasefragment_layout,
            R.id.tv_num6_pricereleasefragment_layout, R.id.tv_num7_pricereleasefragment_layout,
            R.id.tv_num8_pricereleasefragment_layout, R.id.tv_num9_pricereleasefragment_layout};

    MainActivity main;

    @Before
    public void ownOrders() {
        // This replaces the seed's orders with an empty list, so only the two orders below exist.
        // The sums in the class comment hold only for exactly these two.
        server.state.add("orders", new JsonArray());
        order(1, 2, 25, 1);
        // order() returns the object already stored in the server state, so this change takes
        // effect there. payMoney was computed before it and stays 25.0.
        order(2, 0, 12.5, 2).addProperty("cutleryCost", 1.0);
    }

    /** A finished order of the merchant, finished daysAgo at 10:00, of qty × price and nothing else. */
    static JsonObject order(int seq, int daysAgo, double price, int qty) {
        JsonObject o = new JsonObject();
        // seq 1 gives orderId 990001 and seq 2 gives 990002.
        o.addProperty("orderId", 990000 + seq);
        o.addProperty("merchantId", 1001);
        o.addProperty("userId", 2001);
        o.addProperty("status", 64);
        o.addProperty("takeSeqNumber", seq);
        o.addProperty("orderDate", day(daysAgo) + " 09:30:00");
        o.addProperty("orderFinishDate", day(daysAgo) + " 10:00:00");
        o.addProperty("receiveName", "王先生");
        JsonObject line = new JsonObject();
        line.addProperty("commodityName", "牛肉面");
        line.addProperty("price", price);
        line.addProperty("quantity", qty);
        JsonArray list = new JsonArray();
        list.add(line);
        o.add("commodityList", list);
        o.addProperty("cutleryCost", 0.0);
        o.addProperty("deliveryCost", 0.0);
        // Only price × qty, for example 12.5 × 2 = 25.0. Cutlery and delivery are not added.
        o.addProperty("payMoney", price * qty);
        server.state.getAsJsonArray("orders").add(o);
        return o;
    }

    static String day(int daysAgo) {
        // An ISO yyyy-MM-dd date counted back from today's clock, so "2 days ago" and "today" hold
        // on any run date.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    static JsonObject wallet() {
        return server.state.getAsJsonObject("wallet");
    }

    /** Logged in, MainActivity started, then the tab of that title clicked. */
    void openTab(String title) {
        loggedIn();
        main = start(MainActivity.class);
        // find() gives null when no view shows exactly that title, and click() then throws
        // NullPointerException.
        click(find(main.findViewById(R.id.common_tablayout), title));
    }

    /** 店铺管理 → the balance block: 账户余额. */
    Fragment openBalance() {
        openTab("店铺管理");
        click(main.findViewById(R.id.ll_balance_shopmanager));
        return top("BalanceFragment");
    }

    /** 店铺管理 → the 对账 tile: 对账收益. */
    Fragment openBill() {
        openTab("店铺管理");
        // The screen is measured and laid out at 1080 × 1920 first, so that lists have created the
        // item views that find() searches.
        click(find(laidOut(main.getWindow().getDecorView(), 1920), "对账"));
        return top("Bill_Fragment");
    }

    /**
     * Gives null while no fragment with that tag has been added.
     */
    Fragment top(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static boolean shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Fragment f, int id) {
        click(f.getView().findViewById(id));
    }

    /** The clickable view showing exactly that text (or holding the TextView that shows it). */
    static View find(View root, String text) {
        // The whole text must match; a partial text does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest clickable ancestor. If none is clickable, it stops at the
            // topmost View ancestor.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Nothing under root shows the text.
        return null;
    }

    static <V extends View> V laidOut(V v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    static RecyclerView list(Fragment f) {
        // A RecyclerView binds only the rows that fit its height. At 5000 px every row of these
        // short lists gets a view holder; otherwise findViewHolderForAdapterPosition gives null.
        return laidOut((RecyclerView) f.getView().findViewById(R.id.recyclerview), 5000);
    }

    static int rows(Fragment f) {
        // This counts the adapter's data, not the bound views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(f).getAdapter()).getData().size();
    }

    static String row(Fragment f, int position, int id) {
        return ((TextView) list(f).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void clickRow(Fragment f, int position) {
        click(list(f).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types the digits on the pay-password keypad that is showing. */
    void keypad(String digits) {
        PayPassWordDialogFragment pad = (PayPassWordDialogFragment) top("PayPassWordDialogFragment");
        for (char c : digits.toCharArray()) {
            // '<' presses delete. Any character other than a digit or '<' falls outside KEYS and
            // throws.
            click(pad.getDialog().findViewById(c == '<' ? R.id.delete_layout : KEYS[c - '0']));
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialog() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /** Waits for the thread the app pays on (a plain new Thread) to end, then runs the result it posted. */
    static void awaitPayResult() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String stack = java.util.Arrays.toString(t.getStackTrace());
            // Threads with default names whose stack is empty or passes through
            // WithdrawAccountSettingFragment count as the pay thread. Each is waited on for at
            // most 5 s, so a hung payment slows the test instead of blocking it.
            if (t.getName().startsWith("Thread-") && (stack.equals("[]") || stack.contains("WithdrawAccountSettingFragment"))) {
                t.join(5000);
            }
        }
        // Only after the joins, so the result the thread posted to the main looper is there to
        // run.
        idle();
    }

    /** The payment platform's notification to the server (Alipay → /pay/notify). */
    static String notifyPaid(String outTradeNo, String status, String buyer) throws Exception {
        FormBody form = new FormBody.Builder().add("out_trade_no", outTradeNo).add("trade_status", status)
                .add("buyer_account", buyer).add("buyer_name", "王小明").build();
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/pay/notify").post(form).build())
                .execute().body().string();
    }
}
