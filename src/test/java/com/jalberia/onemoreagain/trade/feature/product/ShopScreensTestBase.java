package com.jalberia.onemoreagain.trade.feature.product;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the product and activity tests share: the way in through 店铺管理, and a user's taps, typing and lists. */
public abstract class ShopScreensTestBase extends AppTestBase {

    /** Logged in, MainActivity, the 店铺管理 tab, a click on its tile (0 商品, 2 店铺活动, 3 平台活动). */
    protected static MainActivity openTile(int tile) {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // Child 0 of the tab layout holds the tab views, and the third of them is the 店铺管理 tab. If
        // the tabs are reordered, this index has to move with them.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0)).getChildAt(2));
        // fragment() returns null when no such page is attached, so a wrong tab index fails here
        // as a NullPointerException on getView().
        ShopManager_Fragment shop = fragment(main.getSupportFragmentManager(), ShopManager_Fragment.class);
        click(row(shop.getView().findViewById(R.id.recyclerview), tile));
        return main;
    }

    /**
     * Returns the first fragment of exactly this manager that is an instance of the type, so
     * subclasses match too. Child fragments are not searched, and null means none.
     */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list's row at the position, laid out on screen. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout, and findViewHolderForAdapterPosition stays null until
        // a layout pass has bound the row. That is why layout() must run before the lookup.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** A layout pass of the window the view is in, as the next frame would do. */
    protected static void layout(View view) {
        View root = view.getRootView();
        // A window that has never been laid out reports 0 by 0, and an exact spec of 0 would bind
        // no rows. The fixed sizes apply only in that case.
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    protected static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so assertions see its result.
        idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text key by key into an emptied field (so the field's input filters apply). */
    protected static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // Clears the field first so earlier text is not kept. Each append passes through the
        // field's input filters, which can drop a single character.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static MaterialDialog materialDialog() {
        // A latest dialog of another type throws ClassCastException here, and no dialog returns
        // null.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(MaterialDialog dialog, DialogAction action) {
        click(dialog.getActionButton(action));
    }

    /** Taps the item of the latest list dialog. */
    protected static void pick(int index) {
        click(row(materialDialog().getRecyclerView(), index));
    }

    /** Lets animations (drag recovery, swipe menus) run to their end. */
    protected static void settle() {
        // Advances the paused main looper by one second and runs everything due by then. An
        // animation longer than that is left unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The server's record of the array with that id, or null. */
    protected static JsonObject record(String array, String key, long id) {
        // Every record in the array must carry the key; otherwise get(key) is null and getAsLong
        // throws. The first match wins.
        for (JsonElement e : server.array(array)) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
