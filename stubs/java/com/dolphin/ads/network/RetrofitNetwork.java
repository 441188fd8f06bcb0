// Stand-in for the ads library's Retrofit holder: builds the strategy request (Gson, OkHttp with 10 s timeouts).
package com.dolphin.ads.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Its reserved .example host never resolves, so requests succeed only through an http proxy.
 */
public enum RetrofitNetwork {
    INSTANCE;

    public final LaunRequest request;

    RetrofitNetwork() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        request = new Retrofit.Builder()
                .client(client)
                .baseUrl(LaunRequest.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LaunRequest.class);
    }

    public LaunRequest getRequest() {
        return request;
    }
}
