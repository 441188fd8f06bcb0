/*
 * Exercises the main activity: tab titles, the camera button, back going home, when the rating
 * prompt appears, the rating dialog buttons, the no-gyroscope path with its one-time error report,
 * and interstitial reload rules in the home tab and the camera preview. start and rate are shared
 * with other test classes. idleNetwork drains the Retrofit client's dispatcher so that request
 * counts are stable before and after a step.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.MyApp;
import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraMainActivity;
import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraPreviewActivity;
import com.live.wallpaper.parallax.fourdwallpaper.home.HomeFragment;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.network.entity.GrayStatus;
import com.live.wallpaper.parallax.sumabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.net.URLDecoder;

import app.adsdk.ad.InterstitialAd;
import app.adsdk.callback.AdCallback;
import app.wallpaper.ui.BaseAdsInterstitialListener;
import app.wallpaper.ui.FragmentAdListener;
import app.wallpaper.ui.SettingsFragment;
import app.wallpaper.util.AppPrefs;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.ContentServer;

public class FourDActivityTest extends AppTestBase {
    /**
     * The gyroscope is added before setup so the activity sees it on creation; without it, the
     * no-sensor path runs.
     */
    public static FourDActivity start(boolean gyro) {
        if (gyro) shadowOf((SensorManager) MyApp.instance.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        return Robolectric.buildActivity(FourDActivity.class).setup().get();
    }

    /**
     * Stores the prompt count and the rated flag, then replays result code 101 to trigger the
     * rating check, and reports whether the dialog is now up.
     */
    static boolean rate(FourDActivity a, int count, boolean rated) {
        AppPrefs.getInstance().preferences.edit().putInt("RATING_KEY", count).putBoolean("RATING_VALUE", rated).commit();
        a.onActivityResult(0, 101, null);
        return a.ratingDialog.isShowing();
    }

    static void idleNetwork() throws Exception {
        Dispatcher d = ((OkHttpClient) RetrofitNetwork.retrofit.callFactory()).dispatcher();
        // Finished only when the OkHttp dispatcher has neither running nor queued calls.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    @Test
    public void mainScreen() {
        FourDActivity a = start(true);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTabAt(i).getText() + ",";
        assertEquals("Home,Theme,Gallery,Settings,", titles);
        a.findViewById(R.id.fb_camera_enter).performClick();
        assertEquals(CameraMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back sends the user to the home screen and leaves the activity running.
        a.onBackPressed();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertTrue(Intent.ACTION_MAIN.equals(home.getAction()) && home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
        // Rules traced below: already rated never prompts; count 1 does not; count 5 is blocked by
        // the rate-us switch; count 2, unrated, with the switch on, prompts.
        assertFalse(rate(a, 2, true));
        assertFalse(rate(a, 1, false));
        GrayStatus.rate_us_page_show_control = false;
        assertFalse(rate(a, 5, false));
        GrayStatus.rate_us_page_show_control = true;
        assertTrue(rate(a, 2, false));
    }

    @Test
    public void ratingDialog() {
        FourDActivity a = start(true);
        a.showRatingDialog(false);
        // Later only dismisses the dialog and starts nothing.
        a.ratingDialog.findViewById(R.id.btn_rating_later).performClick();
        assertFalse(a.ratingDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.showRatingDialog(false);
        // Rate records the rated flag and opens a store view for this package's details page.
        a.ratingDialog.findViewById(R.id.btn_rating_rate).performClick();
        assertFalse(a.ratingDialog.isShowing());
        assertTrue(AppPrefs.getInstance().preferences.getBoolean("RATING_VALUE", false));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + a.getPackageName()));
    }

    @Test
    public void noGyroscope() throws Exception {
        // Calls from earlier tests may still be running, so they settle before the baseline count
        // is taken.
        idleNetwork();
        long before = requests("feedback.json");
        FourDActivity a = start(false);
        // The missing gyroscope is recorded in preferences by work off the main thread, so the
        // looper is pumped until the flag appears.
        waitFor(() -> AppPrefs.getInstance().preferences.getBoolean("has_push_sensor_error", false));
        // Without a gyroscope the prompt stays hidden even at count 2, and the settings rating row
        // is gone.
        assertFalse(rate(a, 2, false));
        assertEquals(View.GONE, ((SettingsFragment) a.pagerAdapter.fragments.get(3)).ratingLayout.getVisibility());
        // A second launch must not report again, so the difference in feedback requests stays
        // exactly 1.
        start(false);
        idleNetwork();
        assertEquals(1, requests("feedback.json") - before);
        // The last feedback request must be a POST whose decoded query carries the sensor error
        // text.
        ContentServer.Request r = server.requests.stream().filter(q -> q.url.contains("feedback.json")).reduce((x, y) -> y).get();
        assertEquals("POST", r.method);
        String url = URLDecoder.decode(r.url, "UTF-8");
        assertTrue(url, url.startsWith("http://api.wallpaper-host.example/client/v2/user/feedback.json?"));
        assertTrue(url, url.contains("email=Phone Sensor Error"));
    }

    /**
     * An ad in state 2 keeps that state when loaded, and closing returns it to -1, the state a
     * fresh ad starts in.
     */
    static void loadsAgainOnlyWhenClosed(InterstitialAd ad, AdCallback listener) {
        ad.state = 2;
        listener.onAdLoaded();
        assertEquals(2, ad.state);
        listener.onAdClosed(null);
        assertEquals(-1, ad.state);
    }

    @Test
    public void interstitials() {
        HomeFragment h = (HomeFragment) start(true).pagerAdapter.fragments.get(0);
        InterstitialAd ad = h.interstitialAd;
        assertEquals(-1, ad.state);
        int[] loads = {0};
        // Replaces the callback so that each load failure is counted in loads.
        ad.callback = new AdCallback() {
            public void onAdLoaded() {}
            public void onAdClosed(Object o) {}
            public void onAdError(String e, int c) { loads[0]++; }
            public void onAdClicked() {}
        };
        // The result for this request code triggers one load, seen here as one error callback.
        h.onActivityResult(HomeFragment.REQUEST_CODE, 0, null);
        assertEquals(1, loads[0]);
        // In state 0, reloadAd must not start another load, so the count stays 1.
        ad.state = 0;
        h.reloadAd();
        assertEquals(1, loads[0]);
        loadsAgainOnlyWhenClosed(ad, new FragmentAdListener(h));
        ActivityController<CameraPreviewActivity> c = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
        InterstitialAd camAd = c.get().adHelper;
        assertTrue(camAd.callback instanceof BaseAdsInterstitialListener);
        loadsAgainOnlyWhenClosed(camAd, camAd.callback);
        // Destroying the preview activity clears the ad's callback.
        c.destroy();
        assertNull(camAd.callback);
    }
}
