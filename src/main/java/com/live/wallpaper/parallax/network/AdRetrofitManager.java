/*
 * Eagerly built singleton holding the one Retrofit instance used to post ad tracks. It uses an
 * OkHttp client with 10-second connect, read and write timeouts, and a Gson converter for request
 * and response bodies.
 */
package com.live.wallpaper.parallax.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdRetrofitManager {

    public static final String HOST = "http://tracking.example";

    public static final AdRetrofitManager ourInstance = new AdRetrofitManager();

    public Retrofit retrofit;

    public static Retrofit getInstance() {
        // Every caller gets the same Retrofit, built once when the class loads.
        return ourInstance.retrofit;
    }

    public AdRetrofitManager() {
        init();
    }

    private void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10,TimeUnit.SECONDS);
        builder.writeTimeout(10,TimeUnit.SECONDS);
        builder.connectTimeout(10,TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
