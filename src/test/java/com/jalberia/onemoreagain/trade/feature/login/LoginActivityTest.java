/*
 * Tests for LoginActivity: what it sets up at start, account-and-password login, SMS-code login,
 * and skipping the form when a token is already cached. Each test drives the activity's views
 * directly and checks toasts, the fake server's tokens and smsCodes maps, and the cached session
 * on MyApplication. A successful login must start MainActivity and finish the login activity.
 */
package com.jalberia.onemoreagain.trade.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity activity;

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * idle() runs after each click so the click's work is done before the caller reads toasts or
     * server state.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void assertOpenedMain() {
        // Checks the intent recorded for the next started activity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startInitialisesTheAppAndShowsTheAccountLogin() {
        activity = start(LoginActivity.class);

        assertNotNull(x.app());
        // JPush must have a registration id once the activity has started.
        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_account_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_phone_login).getVisibility());
        assertEquals("手机号登录", ((TextView) activity.findViewById(R.id.tv_logintype_loginactivity)).getText().toString());
    }

    @Test
    public void accountLoginCachesTokenAndUserThenOpensMain() {
        activity = start(LoginActivity.class);
        // With both fields empty, the account error message is shown.
        click(R.id.btn_login_loginactivity);
        assertEquals(activity.getString(R.string.login_account_errmsg), ShadowToast.getTextOfLatestToast());

        type(R.id.et_account_login, "shop01");
        type(R.id.et_pwd_login, "wrong");
        click(R.id.btn_login_loginactivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the cached token as an empty string.
        assertEquals("", MyApplication.getInstance().getToken());

        type(R.id.et_pwd_login, "123456");
        click(R.id.btn_login_loginactivity);
        assertEquals(activity.getString(R.string.login_success_msg), ShadowToast.getTextOfLatestToast());
        // The cached token must map to merchant 1001 in the fake server's token table.
        assertEquals(1001L, (long) server.tokens.get(MyApplication.getInstance().getToken()));
        assertEquals("一碗好面", MyApplication.getInstance().getUserModel().getShopName());
        assertOpenedMain();
    }

    @Test
    public void phoneLoginWithTheSmsCode() {
        activity = start(LoginActivity.class);
        click(R.id.tv_switchcode_loginactivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_phone_login).getVisibility());
        assertEquals("账号密码登录", ((TextView) activity.findViewById(R.id.tv_logintype_loginactivity)).getText().toString());

        // A 7-digit number is rejected before any code is sent, so smsCodes stays empty.
        type(R.id.et_phone_login, "1380013");
        click(R.id.btn_sendmsg_login);
        assertEquals(activity.getString(R.string.login_phone_errmsg), ShadowToast.getTextOfLatestToast());
        assertTrue(server.smsCodes.isEmpty());

        type(R.id.et_phone_login, "13800138000");
        click(R.id.btn_sendmsg_login);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        Button send = activity.findViewById(R.id.btn_sendmsg_login);
        // After a code is sent, the button is disabled and counts down in seconds.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));

        // Chooses a code that cannot match: "111111" when the real code is "000000", otherwise
        // "000000".
        type(R.id.et_code_login, "000000".equals(server.smsCodes.get("13800138000")) ? "111111" : "000000");
        click(R.id.btn_login_loginactivity);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(R.id.et_code_login, server.smsCodes.get("13800138000"));
        click(R.id.btn_login_loginactivity);
        assertOpenedMain();
    }

    @Test
    public void aCachedTokenGoesStraightToMain() {
        // loggedIn() runs before start, so the activity opens MainActivity without the form.
        loggedIn();
        activity = start(LoginActivity.class);
        assertOpenedMain();
    }
}
