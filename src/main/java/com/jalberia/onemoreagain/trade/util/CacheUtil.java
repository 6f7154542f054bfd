/*
 * Stores strings and Java-serialized objects in one private SharedPreferences file named by
 * Constant.SHAREDP. Objects are serialized to bytes, Base64-encoded and saved as strings, so both
 * kinds share one key space. getInstance builds a new wrapper on every call, but every wrapper
 * reads and writes the same application-level file.
 */
package com.jalberia.onemoreagain.trade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalberia.onemoreagain.trade.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：字符串和序列化对象存在SharedPreferences(Constant.SHAREDP)中
 */
public class CacheUtil {

    private final SharedPreferences preferences;

    private CacheUtil(Context context) {
        // The application context is used so the wrapper does not keep a reference to an Activity
        // passed in.
        preferences = context.getApplicationContext().getSharedPreferences(Constant.SHAREDP, Context.MODE_PRIVATE);
    }

    public static CacheUtil getInstance(Context context) {
        return new CacheUtil(context);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, Serializable value) {
        // If serialization fails nothing is written, so any earlier value under the key stays.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public Serializable getSerializable(String key, Serializable defValue) {
        // A missing key returns defValue directly, and bad Base64 or a failed deserialization also
        // falls back to defValue.
        String value = preferences.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return defValue;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
