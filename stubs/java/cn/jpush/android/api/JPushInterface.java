/* Stand-in for JPush (cn.jpush.android.api), which Maven Central does not serve. There is no push server here:
 * init registers the install (a random registration id kept in the app's SharedPreferences) and, on that first
 * registration, sends the app the cn.jpush.android.intent.REGISTRATION broadcast with the id, as the real SDK
 * does; the alias and the stopped/resumed state are kept in the same SharedPreferences. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_PUSH_STOPPED = "push_stopped";

    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, null) != null) {
            return;
        }
        String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        if (debugMode) {
            Log.d(TAG, "registered, registration id " + registrationId);
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.addCategory(packageName);
        intent.setPackage(packageName);
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
        context.sendBroadcast(intent);
    }

    /** The stand-in installs no crash handler, so there is none to stop. */
    public static void stopCrashHandler(Context context) {
    }

    /** The install's registration id; empty before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Sets this install's alias (sequence identifies the call in the real SDK's asynchronous answer). */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias set to " + alias + " (sequence " + sequence + ")");
        }
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_STOPPED, false);
    }
}
