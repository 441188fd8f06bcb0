/*
 * Enum singleton that builds one Retrofit instance with 10-second timeouts against
 * LaunRequest.HOST and lazily creates the LaunRequest implementation from it. The enum constructor
 * runs init when INSTANCE is first touched, so the static retrofit field is set before getRequest
 * can read it.
 */
package com.live.wallpaper.parallax.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitNetwork {

    INSTANCE;

    public static Retrofit retrofit;
    public static volatile LaunRequest request = null;

    RetrofitNetwork(){
        init();
    }

    private void init(){
        // 10 second timeouts
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(LaunRequest.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public LaunRequest getRequest(){
        // Creates the proxy on first use and returns the stored one afterwards.
        if (request == null){
            synchronized (LaunRequest.class){
                request = RetrofitNetwork.retrofit.create(LaunRequest.class);
            }
        }
        return request;
    }

}
