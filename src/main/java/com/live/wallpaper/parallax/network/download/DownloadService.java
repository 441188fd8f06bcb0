/*
 * Retrofit interface whose single call fetches any absolute URL, marked @Streaming so the body is
 * read from the network instead of buffered in memory.
 */
package com.live.wallpaper.parallax.network.download;

import okhttp3.ResponseBody;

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
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
