// Stand-in for the ads library's strategy request: one GET on the stand-in strategy host.
package com.dolphin.ads.network;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LaunRequest {
    String HOST = "http://ads-strategy.example/";

    @GET("ads/strategy")
    Call<JsonElement> getAdStrategy(@QueryMap Map<String, String> params);
}
