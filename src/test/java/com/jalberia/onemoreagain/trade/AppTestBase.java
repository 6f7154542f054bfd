package com.jalberia.onemoreagain.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.network.RetrofitService;
import com.jalberia.onemoreagain.trade.network.api.API;
import com.jalberia.onemoreagain.trade.rxjava.HttpResultFunc;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's tests: the backend stand-in runs in-process on loopback (server.url points the app
 * at it before the Application starts), its state is back to the seed before each test, and requests
 * run on the calling thread (AsyncTasks too), so a click's answer is on the main looper once idle() has run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.get();
    }

    @Before
    public void resetBackend() {
        server.reset();
        // The flag is static, so it is reset here. Otherwise a paid answer set by one test would
        // carry into the next.
        PayTask.answerPaid = false;
        // Rx work on io() runs on the calling thread. blockingFirst and subscriptions then finish
        // before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // AsyncTasks run inline too. Results they post to the main looper still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws Exception {
        // The looper is drained before Rx is reset, so answers still queued run under this test's
        // schedulers.
        idle();
        RxJavaPlugins.reset();
        // subscribers and receivers of this test's screens must not receive the next test's events
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // Clearing the static default makes the next getDefault() build a fresh bus with no
        // subscribers. LocalBroadcastManager is reset the same way below.
        field.set(null, null);
        field = LocalBroadcastManager.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs what is queued on the main looper (answers, posted clicks, ButterKnife's debounce). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seed merchant (shop01) in as LoginActivity leaves it: token and member detail cached. */
    protected static String loggedIn() {
        API api = RetrofitService.createRetrofitService(API.class);
        // memberDetail needs the token, so login runs first. Both answers are unwrapped by
        // HttpResultFunc.
        String token = api.accountLogin("shop01", "123456").map(new HttpResultFunc<>()).blockingFirst().getToken();
        MyApplication.getInstance().setToken(token);
        UserModel user = api.memberDetail(token, false).map(new HttpResultFunc<>()).blockingFirst();
        MyApplication.getInstance().setUserModel(user);
        return token;
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        // setup() takes the activity to resumed and visible. idle() then lets the answers to
        // requests made in onCreate land.
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }
}
