/*
 * Checks how the app turns server responses and errors into results. HttpResultFunc hands on the
 * data when status is 1, hands on the whole response when that data is null, and throws
 * ApiException carrying the status and msg for any other status. SubscriberCallBack maps each kind
 * of error to an onFailure code and message. Status 4 logs the user out instead, and a missing
 * network overrides every other message. MyApplication writes its token and user through to
 * CacheUtil and clears them there when they are set to null.
 */
package com.jalberia.onemoreagain.trade.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.util.CacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseRulesTest extends AppTestBase {

    private static BaseResponse<String> response(int status, String msg, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setStatus(status);
        response.setMsg(msg);
        response.setData(data);
        return response;
    }

    @Test
    public void httpResultFuncHandsOnDataFailsOnAnotherStatusAndNeverGivesNull() {
        HttpResultFunc<String> func = new HttpResultFunc<>();
        assertEquals("data", func.apply(response(1, "ok", "data")));
        BaseResponse<String> empty = response(1, "ok", null);
        // With null data the function returns the same response object rather than null.
        assertSame(empty, func.apply(empty));
        try {
            func.apply(response(2, "账号或密码错误", null));
            fail();
        } catch (ApiException e) {
            assertEquals(2, e.getCode());
            assertEquals("账号或密码错误", e.getMessage());
        }
    }

    /** What SubscriberCallBack hands its ApiCallback for an error: "code:msg". */
    private static String failureFor(Throwable error) {
        // The one-element array lets the anonymous callback write the result. It stays null when
        // onFailure is never called, as for status 4 below.
        final String[] seen = {null};
        new SubscriberCallBack<>(new ApiCallback<Object>() {
            public void onStart() {
            }

            public void onCompleted() {
            }

            public void onSuccess(Object model) {
            }

            public void onFailure(int code, String msg) {
                seen[0] = code + ":" + msg;
            }
        }).onError(error);
        return seen[0];
    }

    @Test
    public void subscriberCallBackMapsErrorsToMessages() {
        assertEquals("2:支付密码错误", failureFor(new ApiException(2, "支付密码错误")));
        // A timeout and an HTTP 500 both report code 0 with fixed messages, not anything taken
        // from the exception.
        assertEquals("0:服务器连接超时", failureFor(new SocketTimeoutException()));
        assertEquals("0:网络异常,请稍候再试", failureFor(new HttpException(
                Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")))));

        loggedIn();
        // Status 4 skips onFailure entirely, clears the token to "" and starts LoginActivity.
        assertNull(failureFor(new ApiException(4, "登录超时，请重新登录")));
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, even an ApiException is reported as the network error with code
        // 0.
        assertEquals("0:网络错误，请检查您的网络连接", failureFor(new ApiException(2, "支付密码错误")));
    }

    @Test
    public void tokenAndUserSurviveInTheCacheUntilCleared() {
        MyApplication app = MyApplication.getInstance();
        UserModel user = new UserModel();
        user.setShopName("一碗好面");
        app.setToken("t0k3n");
        app.setUserModel(user);

        CacheUtil cache = CacheUtil.getInstance(app);
        assertEquals("t0k3n", cache.getString("token", ""));
        assertEquals("一碗好面", ((UserModel) cache.getSerializable("user", null)).getShopName());

        app.setToken(null);
        app.setUserModel(null);
        // Setting null removes the cached entries, so the reads fall back to their defaults: ""
        // and null.
        assertEquals("", cache.getString("token", ""));
        assertNull(cache.getSerializable("user", null));
    }
}
