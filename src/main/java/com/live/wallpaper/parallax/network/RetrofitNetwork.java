package com.live.wallpaper.parallax.network;

import f.F;

import java.util.concurrent.TimeUnit;

import retrofit2.Platform;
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
        F.a_2 builder = new F.a_2();
        builder.b(10, TimeUnit.SECONDS);
        builder.a(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        F client = builder.a();

        retrofit = new Retrofit.Builder(Platform.PLATFORM)
                .client(client)
                .baseUrl(LaunRequest.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public LaunRequest getRequest(){
        if (request == null){
            synchronized (LaunRequest.class){
                request = RetrofitNetwork.retrofit.create(LaunRequest.class);
            }
        }
        return request;
    }

}
