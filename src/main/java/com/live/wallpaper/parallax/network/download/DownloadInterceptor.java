package com.live.wallpaper.parallax.network.download;

import f.B;
import f.I;
import f.N;
import f.a.c.g_2;

import java.io.IOException;
import java.util.concurrent.Executor;

public class DownloadInterceptor implements B{

    public DownloadListener listener;
    public Executor executor;

    public DownloadInterceptor(Executor executor, DownloadListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        I request = ((g_2) chain).f;
        N proceed = ((g_2) chain).a(request);
        N.a_2 newBuilder = proceed.j();

        newBuilder.g = new DownloadResponseBody(proceed.g,executor,listener);
        N response = newBuilder.a();
        return response;
    }
}
