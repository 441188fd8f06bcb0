/*
 * OkHttp interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in a DownloadResponseBody. Status and headers are kept, while reads of the body report
 * progress to the listener, through the executor when one is given.
 */
package com.live.wallpaper.parallax.network.download;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.Executor;

public class DownloadInterceptor implements Interceptor{

    public DownloadListener listener;
    public Executor executor;

    public DownloadInterceptor(Executor executor, DownloadListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response proceed = chain.proceed(chain.request());
        Response.Builder newBuilder = proceed.newBuilder();

        newBuilder.body(new DownloadResponseBody(proceed.body(),executor,listener));
        return newBuilder.build();
    }
}
