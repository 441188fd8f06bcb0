// Stand-in for the ads library's strategy callback: saves a received strategy under "strategy" in the store's prefs; failures are logged.
package com.dolphin.ads.core;

import android.util.Log;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdStrategyCallback implements Callback<JsonElement> {
    public final AdStrategyStore store;

    public AdStrategyCallback(AdStrategyStore store) {
        this.store = store;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.body() != null) {
            store.prefs.edit().putString("strategy", response.body().toString()).apply();
        }
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        Log.d("AdStrategyCallback", "strategy request failed: " + t);
    }
}
