/*
 * Builds one shared Retrofit instance on first use, with OkHttp timeouts, Gson conversion and
 * RxJava 2 call adapters, and returns service proxies made from it.
 */
package com.jalberia.onemoreagain.trade.network;

import com.jalberia.onemoreagain.trade.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建访问服务器(Constant.URL)的Retrofit接口
 */
public class RetrofitService {

    private static Retrofit retrofit;

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot both build a
     * client; later calls only create the proxy.
     */
    public static synchronized <T> T createRetrofitService(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // The added slash matters, because Retrofit requires a base URL that ends in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.URL + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
