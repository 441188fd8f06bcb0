/*
 * Base FragmentActivity for the app's screens. A subclass may store a receiver it registered with
 * LocalBroadcastManager, and onDestroy unregisters it before the platform teardown.
 * setTranslucentNavigation adds or clears the translucent navigation flag on the window.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Null means there is nothing to unregister; a subclass sets it after registering locally.
     */
    public BroadcastReceiver receiver;

    public void setTranslucentNavigation(boolean requires){
        // On versions before KitKat the call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (requires) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

}
