/*
 * Turns a Retrofit callback into two abstract methods: a successful reply with a body goes to
 * onResponse(body), and every other outcome goes to onFailure with a flag. The flag is true for
 * failures Retrofit reports itself, such as network errors. It is false for an unsuccessful HTTP
 * status or an empty body, which are wrapped in an IOException carrying the response text.
 */
package com.live.wallpaper.parallax.network;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CommonCallback<T> implements Callback<T> {

    public static final String TAG = "CommonCallback";

    public abstract void onFailure(Throwable t, boolean cancel);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d(TAG, "Throwable " + t);
        onFailure(t, true);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            Log.d(TAG, response.toString());
            onFailure(new IOException(response.toString()), false);
            return;
        }

        // A successful reply without a body, such as a 204, still counts as a failure.
        if (response.body() == null) {
            Log.d(TAG, response.toString());
            onFailure(new IOException(response.toString()), false);
            return;
        }

        onResponse(response.body());
    }

    public abstract void onResponse(T body);
}
