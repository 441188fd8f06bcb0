/*
 * Retrofit endpoint that posts AdTrackData as a Gson body and reads back AdStrategyData.
 */
package com.live.wallpaper.parallax.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdTrackRequest {
    /**
     * The leading slash resolves the path from the host root of the base URL.
     */
    @POST("/adslog/log")
    Call<AdStrategyData> postTrack(@Body AdTrackData data);
}
