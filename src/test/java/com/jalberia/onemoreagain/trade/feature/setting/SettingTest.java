/*
 * Drives the settings screens end to end under Robolectric and checks the results in toasts,
 * recorded intents and the server's JSON state: merchants, settings.version, settings.notices,
 * smsCodes and tokens. Most tests log in, start MainActivity and select the settings tab through
 * openSettings, then click rows and buttons; job8 starts LoginActivity instead. A screen that a
 * row pushes is found in MainActivity's fragment manager by its simple class name. setUp makes
 * AsyncTasks run inline and sets the server's versionCode to the installed 126 before any activity
 * starts, so the start-up update check finds nothing newer; a test that wants an update raises it
 * itself before starting MainActivity. The field main is set by openSettings or by job9 and read
 * by pushed, selectSettingsTab and the back presses.
 */
package com.jalberia.onemoreagain.trade.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.notification.view.NotificationSettingFragment;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.feature.setting.view.BindPhoneFragment;
import com.jalberia.onemoreagain.trade.feature.setting.view.ChangePwdFragment;
import com.jalberia.onemoreagain.trade.feature.setting.view.PayPasswordFragment;
import com.jalberia.onemoreagain.trade.feature.setting.view.ResetPwdActivity;
import com.jalberia.onemoreagain.trade.feature.setting.view.ServiceAgreementActivity;
import com.jalberia.onemoreagain.trade.feature.setting.view.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

/** Jobs 1-9 of the settings area, from the 设置 tab (or LoginActivity's 忘记密码) against the backend stand-in, then their rules. */
public class SettingTest extends AppTestBase {

    /**
     * Null until openSettings or job9 assigns it, so pushed, selectSettingsTab and
     * main.onBackPressed need one of those to run first.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test starts at versionCode 126 unless it changes version()
     * itself; version() returns the server's live object, so addProperty overwrites the value in
     * place.
     */
    @Before
    public void setUp() {
        // the update check's AsyncTasks run on the calling thread, their answers on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the installed app is 126: the same version, no update dialog at MainActivity's start
        version().addProperty("versionCode", 126);
    }

    @Test
    public void job1_settingsShowsTheAccountAndEachRowOpensItsScreen() {
        // openSettings also sets main, which pushed and the back presses below depend on.
        View settings = openSettings();
        assertEquals("shop01", text(settings, R.id.tv_account_setting));
        assertEquals("13800138000", text(settings, R.id.tv_phone_setting));

        // The two arrays are matched by index: clicking rows[i] must push screens[i], so a new row
        // needs its fragment class at the same position.
        int[] rows = {R.id.rl_bindphone_setting, R.id.rl_resetpwd_setting, R.id.rl_notification_setting, R.id.rl_paypwd_setting};
        Class<?>[] screens = {BindPhoneFragment.class, ChangePwdFragment.class, NotificationSettingFragment.class, PayPasswordFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            // isShown is true only when the view and every ancestor are visible and attached to a
            // window, so this checks that the pushed screen is really on display.
            assertTrue(pushed(screens[i]).isShown());
            // Back pops the pushed screen, and idle lets the fragment transaction finish before
            // the next row is clicked on the same settings view.
            main.onBackPressed();
            idle();
        }
        click(settings, R.id.rl_agreement_setting);
        // Only the recorded intent is checked here; job6 starts the activity from it.
        assertEquals(ServiceAgreementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the printer row asks to turn Bluetooth on first, then opens the printer screen
        click(settings, R.id.rl_print_setting);
        // Peeking leaves the request queued, so receiveResult below can match it to the request
        // code the screen used.
        Intent enable = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // RESULT_OK stands for the user allowing Bluetooth; the screen's result handling then
        // starts the printer activity, and idle lets that run.
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
        idle();
        assertEquals(BlueToothPrintActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job2_bindPhoneChangesThePhoneAfterCodeAndPayPassword() {
        click(openSettings(), R.id.rl_bindphone_setting);
        View bind = pushed(BindPhoneFragment.class);
        assertEquals("13800138000", text(bind, R.id.tv_curphone_bindphone));
        click(bind, R.id.btn_change_bindphone);
        type(bind, R.id.et_phone_bindphone, "13900001111");
        click(bind, R.id.btn_sendcode_bindphone);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // The code is read from the server's smsCodes map, keyed by the phone it was sent to, so
        // the send above must have succeeded first.
        type(bind, R.id.et_code_bindphone, server.smsCodes.get("13900001111"));
        // A wrong pay password must be refused, and the bound phone on the server must stay as it
        // was.
        type(bind, R.id.et_paypassword_bindphone, "000000");
        click(bind, R.id.btn_bindphone);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", merchant().get("mobilePhone").getAsString());

        // Retyping replaces the field's text; with the right pay password the phone changes on the
        // server.
        type(bind, R.id.et_paypassword_bindphone, "666666");
        click(bind, R.id.btn_bindphone);
        assertEquals("设置成功，由于更换了绑定手机，请您重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001111", merchant().get("mobilePhone").getAsString());
        // A changed bound phone ends the session: the token is cleared and the app returns to
        // login.
        assertBackAtLogin(main);
    }

    @Test
    public void job3_changePasswordThenOnlyTheNewOneLogsIn() {
        click(openSettings(), R.id.rl_resetpwd_setting);
        View change = pushed(ChangePwdFragment.class);
        // This is not the stored login password, so the server answers that the old password is
        // wrong.
        type(change, R.id.et_oldpwd_changepwd, "654321");
        type(change, R.id.et_newpwd_changepwd, "abc789");
        type(change, R.id.et_confirmpwd_changepwd, "abc789");
        click(change, R.id.btn_submit_changepwd);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_oldpwd_changepwd, "123456");
        click(change, R.id.btn_submit_changepwd);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertBackAtLogin(main);

        // After the change, the old password is refused and only the new one leads on to
        // MainActivity.
        logIn("123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), logIn("abc789").getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job4_payPasswordIsSetWithTheCodeSentToTheBoundPhone() {
        click(openSettings(), R.id.rl_paypwd_setting);
        View pay = pushed(PayPasswordFragment.class);
        // The screen shows the bound phone and sends the code to it, so the code is looked up
        // under that number below.
        assertEquals("13800138000", text(pay, R.id.tv_phone_paypwd));
        click(pay, R.id.btn_sendcode_paypwd);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // This is not the code the server issued, so the submit is refused and nothing is saved.
        type(pay, R.id.et_code_paypwd, "0000");
        type(pay, R.id.et_pwd_paypwd, "135790");
        type(pay, R.id.et_confirm_paypwd, "135790");
        click(pay, R.id.btn_submit_paypwd);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(pay, R.id.et_code_paypwd, server.smsCodes.get("13800138000"));
        click(pay, R.id.btn_submit_paypwd);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", merchant().get("payPassWord").getAsString());
    }

    @Test
    public void job5_noticeSwitchesShowAndSaveTheSettingsAndTheMasterSwitchStopsPush() {
        click(openSettings(), R.id.rl_notification_setting);
        View notice = pushed(NotificationSettingFragment.class);
        // No toast yet shows that filling the switches from the saved values did not fire their
        // save listeners.
        assertNull("showing the settings saves none", ShadowToast.getTextOfLatestToast());
        int[] switches = {R.id.sw_neworder_notification, R.id.sw_autoorder_notification, R.id.sw_appointment_notification,
                R.id.sw_cancel_notification, R.id.sw_remind_notification, R.id.sw_refund_notification};
        // Keys match the switches by index and are the server's field names, spelling included.
        String[] keys = {"NewOrder", "AutomaticOrder", "Appointment", "CancleOrder", "Reminder", "Refund"};
        // Merchant 1001's saved notice flags; each switch must show its saved value.
        JsonObject saved = server.state.getAsJsonObject("settings").getAsJsonObject("notices").getAsJsonObject("1001");
        for (int i = 0; i < switches.length; i++) {
            assertEquals(keys[i], saved.get(keys[i]).getAsBoolean(), checked(notice, switches[i]));
        }

        click(notice, R.id.sw_refund_notification);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        click(notice, R.id.sw_neworder_notification);
        // Read again after the clicks so that the check also sees an object the server has
        // replaced.
        saved = server.state.getAsJsonObject("settings").getAsJsonObject("notices").getAsJsonObject("1001");
        assertTrue(saved.get("Refund").getAsBoolean());
        assertFalse(saved.get("NewOrder").getAsBoolean());

        // The master switch stops JPush when turned off and resumes it when turned on again.
        assertTrue(checked(notice, R.id.sw_enablenotice_notification));
        click(notice, R.id.sw_enablenotice_notification);
        assertTrue(JPushInterface.isPushStopped(main));
        click(notice, R.id.sw_enablenotice_notification);
        assertFalse(JPushInterface.isPushStopped(main));
    }

    @Test
    public void job6_agreementPageFromTheServerShowsInTheWebView() {
        click(openSettings(), R.id.rl_agreement_setting);
        // Starting the activity from the intent the row recorded gives it the same extras the app
        // sent.
        ServiceAgreementActivity agreement = start(ServiceAgreementActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.top_title));
        // The page is loaded with loadDataWithBaseURL, so the HTML is read from the WebView
        // shadow's last call of it.
        String html = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>下一单平台商户入驻协议</h3>"));
        assertTrue(html, html.contains("第四条 商户违反本协议或平台规则的"));
    }

    @Test
    public void job7_logoutEndsTheSessionAfterConfirming() {
        click(openSettings(), R.id.tv_logout_setting);
        // The token is read before confirming, because logout clears it; afterwards the server's
        // tokens map must no longer hold it.
        String token = MyApplication.getInstance().getToken();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否要退出登录", confirm.getContentView().getText().toString());
        // This class's click takes a root and an id, so the dialog's button is clicked directly
        // and the looper idled by hand.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("已成功为您注销登录", ShadowToast.getTextOfLatestToast());
        assertFalse(server.tokens.containsKey(token));
        assertNull(MyApplication.getInstance().getUserModel().getUserName());
        assertBackAtLogin(main);
    }

    @Test
    public void job8_forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login.getWindow().getDecorView(), R.id.tv_forgetpwd_loginactivity);
        // The forgot-password link starts ResetPwdActivity; starting it from that intent runs it
        // as the app would.
        ResetPwdActivity reset = start(ResetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        View screen = reset.getWindow().getDecorView();
        type(screen, R.id.et_phone_resetpwd, "13800138000");
        click(screen, R.id.btn_sendcode_resetpwd);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_code_resetpwd, "0000");
        type(screen, R.id.et_pwd_resetpwd, "reset88");
        type(screen, R.id.et_confirmpwd_resetpwd, "reset88");
        click(screen, R.id.btn_submit_resetpwd);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_code_resetpwd, server.smsCodes.get("13800138000"));
        click(screen, R.id.btn_submit_resetpwd);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The reset screen itself, not main, must return to login and finish.
        assertBackAtLogin(reset);
        assertEquals(MainActivity.class.getName(), logIn("reset88").getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job9_updateDialogAtStartDownloadsTheApkAndTheCheckRowAnswersWhenCurrent() throws Exception {
        // 127 is above the installed 126, so the check at MainActivity's start shows the update
        // dialog.
        version().addProperty("versionCode", 127);
        loggedIn();
        main = start(MainActivity.class);
        AlertDialog update = updateDialog();
        assertEquals(version().get("updateMessage").getAsString(), shadowOf(update).getMessage().toString());
        // Confirming downloads the APK into the cache directory and asks the system to install it
        // through a content URI under the app's autoupdate provider authority.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The install intent is started from the application context, so it is read from the
        // application's shadow, not from main's.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.jalberia.onemoreagain.trade.autoupdate.provider/cache/merchint.apk", install.getData().toString());
        // The saved file must hold exactly what the server served for versionCode 127.
        String apk = new String(Files.readAllBytes(new File(main.getCacheDir(), "merchint.apk").toPath()), StandardCharsets.UTF_8);
        assertEquals("APK stand-in of 1.27 (versionCode 127)", apk);

        // Back at the installed version, the manual check shows a progress dialog, dismisses it
        // and reports that the app is up to date.
        version().addProperty("versionCode", 126);
        click(selectSettingsTab(), R.id.rl_update_setting);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }


    // ---- rules ----

    @Test
    public void passwordScreensCheckTheirFieldsBeforeAsking() {
        View settings = openSettings();
        click(settings, R.id.rl_resetpwd_setting);
        View change = pushed(ChangePwdFragment.class);
        // Each assertToasts clears earlier toasts first; the fields are then filled one at a time
        // so that each check is reached in order.
        assertToasts(change, R.id.btn_submit_changepwd, "请输入原密码");
        type(change, R.id.et_oldpwd_changepwd, "123456");
        assertToasts(change, R.id.btn_submit_changepwd, "请输入新密码");
        type(change, R.id.et_newpwd_changepwd, "abc789");
        type(change, R.id.et_confirmpwd_changepwd, "abc788");
        assertToasts(change, R.id.btn_submit_changepwd, "两次输入不一致");
        // Back returns to the settings page, so the next row is clicked on the same settings view.
        main.onBackPressed();

        click(settings, R.id.rl_paypwd_setting);
        View pay = pushed(PayPasswordFragment.class);
        assertToasts(pay, R.id.btn_submit_paypwd, "请输入验证码");
        type(pay, R.id.et_code_paypwd, "123456");
        assertToasts(pay, R.id.btn_submit_paypwd, "请输入支付密码");
        type(pay, R.id.et_pwd_paypwd, "135790");
        type(pay, R.id.et_confirm_paypwd, "135791");
        assertToasts(pay, R.id.btn_submit_paypwd, "支付密码两次输入不一致");
        main.onBackPressed();

        click(settings, R.id.rl_bindphone_setting);
        View bind = pushed(BindPhoneFragment.class);
        click(bind, R.id.btn_change_bindphone);
        assertToasts(bind, R.id.btn_sendcode_bindphone, "请输入手机号码");
        assertToasts(bind, R.id.btn_bindphone, "请输入手机号码");
        type(bind, R.id.et_phone_bindphone, "13900001111");
        assertToasts(bind, R.id.btn_bindphone, "请输入验证码");
        type(bind, R.id.et_code_bindphone, "123456");
        assertToasts(bind, R.id.btn_bindphone, "请输入支付密码");

        // Started directly, the reset screen prefills the phone field, which the next line expects
        // to hold the bound number.
        ResetPwdActivity reset = start(ResetPwdActivity.class);
        View screen = reset.getWindow().getDecorView();
        assertEquals("13800138000", text(screen, R.id.et_phone_resetpwd));
        type(screen, R.id.et_phone_resetpwd, "");
        assertToasts(screen, R.id.btn_sendcode_resetpwd, "请输入手机号码");
        assertToasts(screen, R.id.btn_submit_resetpwd, "请输入手机号码");
        type(screen, R.id.et_phone_resetpwd, "13800138000");
        assertToasts(screen, R.id.btn_submit_resetpwd, "请输入验证码");
        type(screen, R.id.et_code_resetpwd, "123456");
        // A missing password is reported with the app's string resource, so the expected text is
        // read through the activity.
        assertToasts(screen, R.id.btn_submit_resetpwd, reset.getString(R.string.login_pwd_errmsg));
        type(screen, R.id.et_pwd_resetpwd, "reset88");
        type(screen, R.id.et_confirmpwd_resetpwd, "reset89");
        assertToasts(screen, R.id.btn_submit_resetpwd, "两次输入不一致");

        // none of these reached the server
        assertTrue(server.smsCodes.isEmpty());
        assertEquals("123456", merchant().get("passWord").getAsString());
        assertEquals("666666", merchant().get("payPassWord").getAsString());
        assertEquals("13800138000", merchant().get("mobilePhone").getAsString());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersionAndAForcedOneCannotBeDismissed() {
        View settings = openSettings();
        // openSettings started MainActivity at the same version, so neither an update dialog nor a
        // toast may have appeared.
        assertNull("same version at start: no dialog", updateDialog());
        assertNull("same version at start: no toast", ShadowToast.getTextOfLatestToast());

        // An older server version also counts as current: only a higher versionCode offers an
        // update.
        version().addProperty("versionCode", 125);
        click(settings, R.id.rl_update_setting);
        assertNull(updateDialog());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        version().addProperty("versionCode", 127);
        version().addProperty("isForce", true);
        click(settings, R.id.rl_update_setting);
        AlertDialog forced = updateDialog();
        assertTrue(forced.isShowing());
        // A forced update cannot be cancelled and hides its negative button; back must leave it
        // showing.
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    /** The update dialog showing now, or null (the check's progress dialog is not one). */
    private static AlertDialog updateDialog() {
        // The latest alert dialog may be the check's ProgressDialog, which extends AlertDialog, or
        // one that was already dismissed; both give null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
    }

    private static void assertToasts(View root, int button, String expected) {
        // Resetting first means only a toast from this click can pass; an identical toast left
        // from an earlier step would otherwise hide a missing one.
        ShadowToast.reset();
        click(root, button);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Logged in, MainActivity started, the 设置 tab clicked: the SettingFragment page's view. */
    private View openSettings() {
        loggedIn();
        main = start(MainActivity.class);
        return selectSettingsTab();
    }

    private View selectSettingsTab() {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        // Child 3 of the tab strip is the settings tab; the tab strip is the tab layout's first
        // child.
        tabs.getChildAt(3).performClick();
        idle();
        // Returns the first SettingFragment found among the manager's fragments, and fails the
        // test if none has been added.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SettingFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no 设置 page");
    }

    /** The screen a settings row pushed onto MainActivity's content_fragment. */
    private View pushed(Class<?> screen) {
        // findFragmentByTag gives null for an unknown tag, so getView throws and a screen that was
        // not pushed fails the test.
        return main.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName()).getView();
    }

    /** Starts LoginActivity and logs shop01 in with this password; its shadow tells what it started. */
    public static ShadowActivity logIn(String password) {
        // Starts a new LoginActivity on each call; the returned shadow's next started activity
        // shows where the login led, MainActivity on success.
        LoginActivity login = start(LoginActivity.class);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.et_account_login, "shop01");
        type(screen, R.id.et_pwd_login, password);
        click(screen, R.id.btn_login_loginactivity);
        return shadowOf(login);
    }

    /** Token and user cleared, LoginActivity started and the screen closing, as after any forced re-login. */
    private static void assertBackAtLogin(Activity from) {
        // The token is reset to the empty string, not to null.
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    private JsonObject merchant() {
        // The first merchant in the server's state, which these assertions treat as the logged-in
        // shop.
        return server.state.getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    private JsonObject version() {
        return server.state.getAsJsonObject("settings").getAsJsonObject("version");
    }

    /**
     * Idles after the click so that handlers, posted work and the server's answers run before the
     * caller asserts.
     */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the whole text in one call rather than key by key; an empty string clears the field.
     */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the switch as it is shown, which job5 compares with the saved flags.
     */
    private static boolean checked(View root, int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }
}
