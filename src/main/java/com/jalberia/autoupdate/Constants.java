/*
 * Shared keys, prompt types and the log tag for the update checker, plus the update URL that
 * callers set at runtime.
 */
package com.jalberia.autoupdate;

/**
 * 常量
 */

class Constants {
    /**
     * Not final: UpdateChecker.setUpdateUrl overwrites it, and it stays empty until then.
     */
    static String UPDATE_URL = "";
    static final String APK_DOWNLOAD_URL = "url";
    static final String APK_UPDATE_CONTENT = "updateMessage";
    static final String APK_VERSION_CODE = "versionCode";
    static final int TYPE_DIALOG = 1;
    static final int TYPE_NOTIFICATION = 2;
    static final String APK_FORCE = "isForce";
    static final String TAG = "UpdateChecker";
}
