/*
 * Checks a server for a newer app version and, if one exists, offers and carries out the upgrade
 * on the UI thread. doInBackground fetches Constants.UPDATE_URL through HttpUtils, and
 * onPostExecute passes the text to parseJson. parseJson compares the served version code with the
 * installed one and may call showDialog. The dialog's update button calls download, which runs a
 * second AsyncTask to save the apk in the cache directory and then opens it with the system
 * installer through a FileProvider content URI. mShowProgressDialog controls both the checking
 * spinner and the up-to-date and failure toasts, so a quiet check reports nothing unless an update
 * exists.
 */
package com.jalberia.autoupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：读取服务端的版本信息，有新版本时弹出更新对话框，下载apk后交给系统安装
 */

class CheckUpdateTask extends AsyncTask<Void, Void, String> {

    /**
     * Must equal the authority of the app's declared FileProvider. FileProvider.getUriForFile
     * rejects files outside the paths configured for that authority, so the cache directory used
     * by download has to be one of them.
     */
    private static final String AUTHORITY = "com.jalberia.onemoreagain.trade.autoupdate.provider";

    private ProgressDialog dialog;
    private Context mContext;
    /**
     * Only Constants.TYPE_DIALOG leads to the update dialog. With any other value a newer version
     * is detected but nothing is shown.
     */
    private int mType;
    private boolean mShowProgressDialog;

    CheckUpdateTask(Context context, int type, boolean showProgressDialog) {
        this.mContext = context;
        this.mType = type;
        this.mShowProgressDialog = showProgressDialog;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgressDialog) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("正在检查更新...");
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... args) {
        return HttpUtils.get(Constants.UPDATE_URL);
    }

    @Override
    protected void onPostExecute(String result) {
        // dialog is created only when mShowProgressDialog is true, hence the null check.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null or empty response ends the check without any toast, even when the spinner was
        // shown.
        if (!TextUtils.isEmpty(result)) {
            parseJson(result);
        }
    }

    private void parseJson(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // getString and getInt throw JSONException when a key is missing, and the catch below
            // turns that into the failure toast. The force flag is optional and defaults to false
            // through optBoolean.
            String updateMessage = obj.getString(Constants.APK_UPDATE_CONTENT);
            String apkUrl = obj.getString(Constants.APK_DOWNLOAD_URL);
            int apkCode = obj.getInt(Constants.APK_VERSION_CODE);
            boolean isForce = obj.optBoolean(Constants.APK_FORCE);
            int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // Update only when the served code is strictly greater. For example, served 12 against
            // installed 11 shows the dialog, while 11 against 11 counts as already up to date.
            if (apkCode > versionCode) {
                if (mType == Constants.TYPE_DIALOG) {
                    showDialog(updateMessage, apkUrl, isForce);
                }
            } else if (mShowProgressDialog) {
                Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // This catch also handles PackageManager.NameNotFoundException from getPackageInfo,
            // not only bad JSON.
            Log.e(Constants.TAG, "parse json error", e);
            if (mShowProgressDialog) {
                Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 更新对话框，强制更新时不能取消
     */
    private void showDialog(String content, final String apkUrl, boolean isForce) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(!isForce)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        download(apkUrl);
                    }
                });
        // A forced update gets no cancel button, and setCancelable(false) blocks the back key, so
        // update is the only way out.
        if (!isForce) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog updateDialog = builder.create();
        // A touch outside never closes the dialog, whether or not the update is forced.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * 下载apk，完成后交给系统安装
     */
    private void download(final String apkUrl) {
        // Not cancelable, so the user waits until the download task's onPostExecute dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在下载新版本...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                HttpURLConnection connection = null;
                try {
                    // The file name is the part of the URL after the last slash: a URL ending in
                    // /app-v2.apk is saved as app-v2.apk in the cache directory. FileOutputStream
                    // truncates any earlier file of that name.
                    File apk = new File(mContext.getCacheDir(), apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
                    connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    try (InputStream is = connection.getInputStream();
                         OutputStream os = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream. Copying in 8192-byte chunks keeps
                        // memory use fixed whatever the apk size.
                        for (int n; (n = is.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                    // Returned only after try-with-resources has closed both streams, so the file
                    // is fully written.
                    return apk;
                } catch (Exception e) {
                    Log.e(Constants.TAG, "download apk error");
                    // Any failure, such as a malformed URL or a network error, yields null, which
                    // onPostExecute turns into the download-failed toast.
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(File apk) {
                progressDialog.dismiss();
                if (apk == null) {
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Wraps the cached file in a content URI under AUTHORITY so the installer can read
                // it without direct file access.
                Uri uri = FileProvider.getUriForFile(mContext, AUTHORITY, apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because mContext need not be an Activity. The read grant lets
                // the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(intent);
            }
        }.execute();
    }
}
