/*
 * Maps a Uri string to a file path. Content Uris are looked up in the media DATA column through
 * the application's ContentResolver, file Uris yield their path, and any other string is returned
 * unchanged, e.g. a bare "/sdcard/a.jpg".
 */
package com.jalberia.onemoreagain.trade.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalberia.onemoreagain.trade.MyApplication;

/**
 * Uri 转文件路径
 */
public class UriUtil {

    /**
     * @param uriString file:// 或 content:// 的Uri字符串
     * @return 文件的绝对路径
     */
    public static String getFilePathFromUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        // The scheme checks here are case-sensitive.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = MyApplication.getInstance().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
            // No cursor or no matching row gives null; the cursor is closed before returning in
            // either case.
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uriString;
    }
}
