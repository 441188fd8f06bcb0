// Stand-in for the ads library's native ad container: inflates the given ad layout into itself, shows no ad and reports onAdError.
package com.dolphin.ads.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.adsdk.callback.AdCallback;
import app.adsdk.config.AdPlacement;
import app.adsdk.config.AdViewBinder;

public class NativeNoControllView extends FrameLayout {
    public int layoutId;
    public AdViewBinder binder;

    public NativeNoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdLayout(int layoutId, AdViewBinder binder) {
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public void loadAd(Activity activity, AdPlacement placement, AdCallback listener) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        if (listener != null) {
            listener.onAdError("no fill (stand-in)", 3);
        }
    }
}
