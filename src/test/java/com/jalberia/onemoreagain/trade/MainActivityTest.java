/*
 * Checks the logged-in main screen against the backend. It covers tab and pager syncing, the
 * profile refetch and push registration id upload at start, the double back to leave, and the
 * logout that a rejected token triggers. Each case logs in the seed merchant first, then may
 * change backend state before starting MainActivity. That way, what the screen does at start reads
 * the changed state.
 */
package com.jalberia.onemoreagain.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderManagerContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderProcessContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.setting.view.SettingFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopManager_Fragment;
import com.jalberia.onemoreagain.trade.util.CacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsAndPagerFollowEachOtherAndTheProfileIsRefreshed() {
        loggedIn();
        // The shop name is changed on the backend after login cached the profile, so finding it at
        // the end proves MainActivity fetched the profile again.
        server.merchantById(1001).addProperty("shopName", "两碗好面");
        MainActivity activity = start(MainActivity.class);

        CommonTabLayout tabs = activity.findViewById(R.id.common_tablayout);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // The tab layout's first child holds one view per tab, which is why its child count is the
        // tab count.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        assertEquals(4, tabViews.getChildCount());
        Class<?>[] pages = {OrderProcessContent_Fragment.class, OrderManagerContent_Fragment.class,
                ShopManager_Fragment.class, SettingFragment.class};
        String[] titles = {"订单处理", "订单管理", "店铺管理", "设置"};
        // For each tab i, clicking it must move the pager to page i, and that page must be the
        // fragment class and show the title at index i.
        for (int i = 0; i < 4; i++) {
            tabViews.getChildAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(((MainActivity.VpPagerAdapter) pager.getAdapter()).getItem(i)));
            assertTrue(viewTexts(tabViews.getChildAt(i)).contains(titles[i]));
        }
        // The reverse direction: moving the pager must move the selected tab with it.
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getCurrentTab());

        assertEquals("两碗好面", MyApplication.getInstance().getUserModel().getShopName());
        // The push registration id known on the device must have been sent to the backend for
        // merchant 1001.
        assertEquals(JPushInterface.getRegistrationID(activity),
                server.merchantById(1001).get("registrationId").getAsString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        loggedIn();
        MainActivity activity = start(MainActivity.class);
        // The first back only shows a toast and keeps the activity; the second, right after,
        // finishes it.
        activity.onBackPressed();
        assertEquals("再按一次以退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTimedOutTokenLogsTheMerchantOut() {
        loggedIn();
        // Clearing the backend's tokens makes the cached token fail on MainActivity's first
        // request.
        server.tokens.clear();
        MainActivity activity = start(MainActivity.class);

        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        // A timeout must empty the token in memory and in the cache and drop the cached user
        // before reopening LoginActivity.
        assertEquals("", MyApplication.getInstance().getToken());
        CacheUtil cache = CacheUtil.getInstance(activity);
        assertEquals("", cache.getString("token", ""));
        assertNull(cache.getSerializable("user", null));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Gathers every TextView text under a view, depth first, each followed by a space; a TextView
     * alone yields its bare text, and any other leaf yields "".
     */
    private static String viewTexts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(viewTexts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return texts.toString();
    }
}
