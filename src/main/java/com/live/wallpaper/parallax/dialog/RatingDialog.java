/*
 * Shows dialog_rating without a title bar and wires its two buttons to onClick. Rate stores
 * RATING_VALUE as true before trying to open the store, so the flag is set even when no store page
 * opens. Every click then dismisses the dialog. setAlpha changes the whole window's opacity.
 */
package com.live.wallpaper.parallax.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.live.wallpaper.parallax.sumabi.R;

import app.wallpaper.util.AppPrefs;

/**
 * Asks the user to rate the app. Rate marks RATING_VALUE and opens the store page; Later only
 * closes, leaving the app unrated.
 */
public class RatingDialog extends Dialog implements View.OnClickListener {
    public Activity activity;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The window feature has to be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        findViewById(R.id.btn_rating_rate).setOnClickListener(this);
        findViewById(R.id.btn_rating_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_rating_rate) {
            // Written before the store opens; apply saves to disk in the background.
            AppPrefs.getInstance().preferences.edit().putBoolean("RATING_VALUE", true).apply();
            openStore();
        }
        dismiss();
    }

    // The store app first, then the store's web page; with neither, nothing opens.
    private void openStore() {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    public void setAlpha(float alpha) {
        // Changes the window's current attributes and sets them back: 0 is fully transparent, 1
        // opaque.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
