package com.live.wallpaper.parallax.network.download;

import f.P;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description：下载管理类
 */
public interface DownloadService {

    @Streaming
    @GET
    Call<P> downloadFile(@Url String fileUrl);
}
