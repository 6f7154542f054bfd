/*
 * Tests for the delivery-management screen, opened from the shop-management grid. The tests read
 * the scheme's fields into one line, change the group and the kind, and check what is saved in the
 * fake server's order settings. The second test edits the server's schemes array to check that a
 * kind with no scheme cannot be chosen. Closing and reopening the screen shows that saved values
 * are read back.
 */
package com.jalberia.onemoreagain.trade.feature.delivery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.delivery.view.DeliveryManager_Fragment;
import com.jalberia.onemoreagain.trade.feature.order.OrderTestBase;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 店铺管理 → 配送管理: the delivery scheme, its kind and team. */
public class DeliveryManagerTest extends OrderTestBase {

    /** Opens 配送管理 from 店铺管理's grid and returns its screen. */
    private View openDelivery() {
        ShopManager_Fragment shop = mainTab(2, ShopManager_Fragment.class);
        // Item 6 of the shop-management grid opens delivery management; the fragment is then found
        // by its simple class name, used as its tag.
        click(list(shop).findViewHolderForAdapterPosition(6).itemView);
        return main.getSupportFragmentManager().findFragmentByTag(DeliveryManager_Fragment.class.getSimpleName()).getView();
    }

    /** Picks an item of the list dialog shown last. */
    private static void choose(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        // The dialog's list is measured and laid out at a fixed 1080 by 2000 so its rows get view
        // holders to click.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        // An item not in the dialog gives index -1, no view holder is found, and the click fails
        // with a NullPointerException.
        click(items.findViewHolderForAdapterPosition(dialog.getItems().indexOf(item)).itemView);
    }

    private static String scheme(View screen) {
        // The group is printed as "-" when its row is hidden, as it is for crowd-sourced delivery.
        return text(screen, R.id.tv_kind_deliverymanager) + " " + (shown(screen, R.id.rl_group_deliverymanager)
                ? text(screen, R.id.tv_groupname_deliverymanager) : "-") + " " + text(screen, R.id.tv_startingcourse_deliverymanager)
                + " " + text(screen, R.id.tv_startingprice_deliverymanager) + " " + text(screen, R.id.tv_pricemarkup_deliverymanager)
                + " " + text(screen, R.id.tv_rate_deliverymanager);
    }

    @Test
    public void schemeIsShownAndChangesAreSavedAndShownAgain() {
        openMain();
        View screen = openDelivery();
        assertEquals("平台配送 西湖一组 3.0公里 5.0元 1.0元 8.0%", scheme(screen));

        click(screen.findViewById(R.id.rl_group_deliverymanager));
        assertEquals("[西湖一组, 西湖二组]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
        choose("西湖二组");
        click(screen.findViewById(R.id.btn_submit_deliverymaneger));
        assertEquals("设置成功", toast());
        // The chosen group is saved on the server as id 12.
        assertEquals(12, settings().get("deliveryGroupId").getAsLong());

        click(screen.findViewById(R.id.rl_kind_deliverymanager));
        choose("众包配送");
        // Switching the kind shows that scheme's numbers and hides the group before anything is
        // submitted.
        assertEquals("众包配送 - 3.0公里 4.0元 1.5元 10.0%", scheme(screen));
        click(screen.findViewById(R.id.btn_submit_deliverymaneger));
        assertEquals(2, settings().get("kind").getAsInt());

        // Going back and reopening the screen shows that the saved kind is read again, not held on
        // the screen.
        main.onBackPressed();
        idle();
        assertEquals("众包配送 - 3.0公里 4.0元 1.5元 10.0%", scheme(openDelivery()));
    }

    @Test
    public void aKindTheSchemeLacksIsNotTakenWhenPicked() {
        JsonArray schemes = server.object("orderSettings").getAsJsonArray("schemes");
        JsonElement crowd = schemes.remove(1); // the agent offers only the platform's delivery
        openMain();
        View screen = openDelivery();
        click(screen.findViewById(R.id.rl_kind_deliverymanager));
        choose("众包配送");
        // Picking a kind that has no scheme leaves every field as it was.
        assertEquals("平台配送 西湖一组 3.0公里 5.0元 1.0元 8.0%", scheme(screen));

        schemes.set(0, crowd); // only crowd-sourced delivery, which the merchant uses
        settings().addProperty("kind", 2);
        main.onBackPressed();
        idle();
        screen = openDelivery();
        click(screen.findViewById(R.id.rl_kind_deliverymanager));
        choose("平台专送");
        assertEquals("众包配送 - 3.0公里 4.0元 1.5元 10.0%", scheme(screen));
    }
}
