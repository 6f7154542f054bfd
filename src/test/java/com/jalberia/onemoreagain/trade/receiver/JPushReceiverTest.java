/*
 * Drives the app's push receiver by broadcasting JPush-style intents to the application, then
 * checks what follows: the voice alert and vibration, the local "refreshOrder" broadcast, the
 * activity a tapped notification opens, and the registration id and alias bound after login. setUp
 * makes the results observable: AsyncTask work runs inline, every sound lasts one second, each
 * MediaPlayer created is recorded, and each refresh's "sign" extra is collected. played(n) samples
 * the sounding resource once per simulated second while advancing the main looper, so a queue of
 * alerts reads as an ordered list.
 */
package com.jalberia.onemoreagain.trade.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderDetailActivity;
import com.jalberia.onemoreagain.trade.feature.setting.SettingTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Jobs 10-13: push alerts, opening a notification, the voice alert queue and the JPush binding. */
public class JPushReceiverTest extends AppTestBase {

    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<String> refreshed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // receivers that screens of earlier tests left with the support library's LocalBroadcastManager must not hear these pushes
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the static singleton makes the getInstance call below build a fresh manager
        // that holds no receivers.
        instance.set(null, null);
        // AsyncTask work then runs on the calling thread, so a push's work has finished by the
        // time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // every R.raw alert lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players are kept in creation order; playing() reads only the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.add(intent.getStringExtra("sign"));
            }
        }, new IntentFilter("refreshOrder"));
    }

    @Test
    public void job10_receivedPushQueuesTheVoiceAlertAndRefreshesTheOrders() {
        push(RECEIVED, "{\"orderId\":\"880001\",\"sign\":\"NewOrder\"}");
        // One second into a NewOrder push, the neworder sound is playing and the device has
        // vibrated three short pulses.
        assertEquals("neworder", playing());
        assertArrayEquals(new long[]{50, 200, 50, 200, 50, 200}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        assertEquals(Arrays.asList("NewOrder"), refreshed);

        // a push about no order neither sounds nor refreshes
        push(RECEIVED, "{\"sign\":\"Reminder\"}");
        // Each alert plays twice at one second each: seconds 0 and 1 give neworder, and second 2
        // is silent. The Reminder push, which has no orderId, adds nothing to the queue.
        assertEquals(Arrays.asList("neworder", "neworder", null), played(3));
        assertEquals(Arrays.asList("NewOrder"), refreshed);
    }

    @Test
    public void job11_openingTheNotificationOpensItsOrderAndStopsTheAlerts() {
        loggedIn();
        push(RECEIVED, "{\"orderId\":\"880001\",\"sign\":\"NewOrder\"}");
        push(RECEIVED, "{\"orderId\":\"880002\",\"sign\":\"Reminder\"}");
        push(OPENED, "{\"orderId\":\"880001\",\"sign\":\"NewOrder\"}");
        // Opening a notification silences the NewOrder alert and drops the queued Reminder; only
        // one player was ever created, so the Reminder never started.
        assertEquals(Arrays.asList(null, null, null), played(3));
        assertEquals(1, players.size());

        // The receiver starts the activity through the application context, which Android allows
        // only with FLAG_ACTIVITY_NEW_TASK.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // start() replays the captured intent, so the detail screen loads the order it names.
        OrderDetailActivity detail = start(OrderDetailActivity.class, open);
        assertEquals("刘先生", SettingTest.text(detail.getWindow().getDecorView(), R.id.tv_name_orderlist_item));
    }

    @Test
    public void job12_queuedAlertsPlayInTurnEachTwiceWithTheSoundOfTheirSign() {
        // The empty sign queues no alert. Six signs play twice each, giving 12 seconds, and the
        // 13th sample is silent.
        String[] signs = {"NewOrder", "", "AutomaticOrder", "CancleOrder", "Reminder", "Appointment", "Refund"};
        for (String sign : signs) {
            push(RECEIVED, "{\"orderId\":\"880001\",\"sign\":\"" + sign + "\"}");
        }
        assertEquals(Arrays.asList("neworder", "neworder", "automaticorder", "automaticorder", "cancleorder", "cancleorder",
                "remind", "remind", "appointment", "appointment", "refund", "refund", null), played(13));
    }

    @Test
    public void job13_afterLoginTheRegistrationIdIsBoundAndTheAliasIsTheMerchantId() {
        String registrationId = JPushInterface.getRegistrationID(app);
        // The id is already non-empty before login, so it was registered when the app started.
        assertFalse(registrationId.isEmpty());
        // a registration while nobody is logged in is not bound
        registration("1a0018970aa8b1c2d3e");
        assertNull(merchant().get("registrationId"));

        // Logging in with password 123456 yields the intent that starts MainActivity. After that,
        // the alias kept in JPush's preferences is the merchant id, and the server holds the
        // install's registration id.
        start(MainActivity.class, SettingTest.logIn("123456").getNextStartedActivity());
        assertEquals("1001", app.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals(registrationId, merchant().get("registrationId").getAsString());

        // A later registration while logged in replaces the bound id.
        registration("1a0018970aa8b1c2d3e");
        assertEquals("1a0018970aa8b1c2d3e", merchant().get("registrationId").getAsString());
    }

    // ---- helpers ----

    /** Delivers a notification broadcast to the app as the JPush service does. */
    private void push(String action, String extra) {
        // The payload is a JSON string under JPush's extra key. idle() runs the main looper so the
        // receiver has acted before any assertion.
        app.sendBroadcast(jpush(action).putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    private void registration(String registrationId) {
        app.sendBroadcast(jpush("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", registrationId));
        idle();
    }

    private Intent jpush(String action) {
        // Category and package are both set to the app's own package, matching the REGISTRATION
        // broadcast that JPushInterface.init sends.
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    /** The raw resource playing now, or null. */
    private String playing() {
        MediaPlayer last = players.isEmpty() ? null : players.get(players.size() - 1);
        // The entry name of the newest player's raw resource is returned only while that player is
        // actually playing.
        return last != null && last.isPlaying() ? app.getResources().getResourceEntryName(shadowOf(last).getSourceResId()) : null;
    }

    /** What plays in each of the next seconds (each alert lasts one). */
    private List<String> played(int seconds) {
        List<String> played = new ArrayList<>();
        for (int i = 0; i < seconds; i++) {
            // The sample is taken before the clock advances, so the first entry is what is
            // sounding now.
            played.add(playing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return played;
    }

    private JsonObject merchant() {
        // The first merchant in the fake server's state is the record that login binds to.
        return server.state.getAsJsonArray("merchants").get(0).getAsJsonObject();
    }
}
