/*
 * Parses assets/address.json with Gson into a list of provinces for the address picker.
 */
package com.jalberia.onemoreagain.trade.feature.Register.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取assets/address.json中的四级地址数据
 */
public class DataHelper {

    public static List<AddressBean> getAddress(Context context) {
        // try-with-resources closes the asset stream. Decoding as UTF-8 keeps non-ASCII names
        // intact.
        try (Reader reader = new InputStreamReader(context.getAssets().open("address.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<AddressBean>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file yields an empty list rather than an exception, so
            // callers can pass it straight to PickAddressView.
            return new ArrayList<>();
        }
    }
}
