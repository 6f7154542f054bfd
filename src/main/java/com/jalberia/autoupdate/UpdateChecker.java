/*
 * Public entry points of the updater: one stores the server URL, and the others each start a
 * CheckUpdateTask in dialog or notification mode, doing nothing but logging when the context is
 * null.
 */
package com.jalberia.autoupdate;

import android.content.Context;
import android.util.Log;

/**
 * 检查更新，支持Notification和Dialog两种提示形式
 */

public class UpdateChecker {
    /**
     * 设置服务端获取apk最新版本的链接，必须设置
     * @param updateUrl
     */
    public static void setUpdateUrl(String updateUrl) {
        // A null or empty URL is logged and ignored, so any previously stored URL stays in effect.
        if (updateUrl == null || updateUrl.equals("")) {
            Log.e(Constants.TAG, "The updateUrl is null");
            return;
        }
        Constants.UPDATE_URL = updateUrl;
    }

    public static void checkForDialog(Context context) {
        if (context == null) {
            Log.e(Constants.TAG, "The arg context is null");
            return;
        }
        // Differs from update only in the third argument, true here and false there; both use the
        // dialog type.
        new CheckUpdateTask(context, Constants.TYPE_DIALOG,true).execute();
    }
    public static void update(Context context) {
        if (context == null) {
            Log.e(Constants.TAG, "The arg context is null");
            return;
        }
        new CheckUpdateTask(context, Constants.TYPE_DIALOG,false).execute();
    }


    public static void checkForNotification(Context context) {
        if (context == null) {
            Log.e(Constants.TAG, "The arg context is null");
            return;
        }
        // The only entry point that uses the notification type.
        new CheckUpdateTask(context, Constants.TYPE_NOTIFICATION,false).execute();
    }
}
