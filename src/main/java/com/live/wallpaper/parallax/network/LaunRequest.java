/*
 * Retrofit service interface for the wallpaper backend: each method returns an unexecuted Call
 * that Gson converts into the named entity type. Every method, including the POST, takes its query
 * parameters as a map. RetrofitNetwork supplies HOST as the base URL and builds the
 * implementation.
 */
package com.live.wallpaper.parallax.network;

import com.google.gson.JsonElement;
import com.live.wallpaper.parallax.network.entity.FourKWallpaperItem;
import com.live.wallpaper.parallax.network.entity.GrayItem;
import com.live.wallpaper.parallax.network.entity.LightingWallpaperItem;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LaunRequest {

    public static final String HOST = "http://api.wallpaper-host.example/";

    /**
     * An absolute URL here replaces the base URL, so this call goes to a different host than HOST.
     */
    @GET("http://push.config-service.example/ipo/api/gray/status")
    public Call<GrayItem> getSwitchConfig(@QueryMap Map<String,String> params);

    @GET("client/v2/wallpaper_video/wallpaperList.json")
    public Call<LightingWallpaperItem> getLightingWallpaper(@QueryMap Map<String,String> params);

    @GET("client/v2/wallpaper_4d/wallpaperList.json")
    public Call<ThreeDWallpaperItem> get4DWallpaper(@QueryMap Map<String,String> params);

    @GET("client/newwallpaper/hottest.do")
    public Call<FourKWallpaperItem> get4KWallpaper(@QueryMap Map<String,String> params);

    @POST("client/v2/user/feedback.json")
    public Call<JsonElement> postFeedBack(@QueryMap Map<String,String> params);

}
