/*
 * Covers app start-up and the splash screen. The application must hand itself to the ad manager
 * and to analytics, fetch the remote switches into GrayStatus and an ad strategy into its store
 * through the proxy, and keep previous switch values when the fetch fails. The splash shows name
 * and version and waits two seconds on the main looper before opening the main activity and
 * finishing. It forwards at once when the main activity is already visible.
 */
package com.live.wallpaper.parallax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dolphin.ads.core.AdManager;
import com.dolphin.ads.core.AdStrategyStore;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.StartActivity;
import com.live.wallpaper.parallax.network.entity.GrayItem;
import com.live.wallpaper.parallax.network.entity.GrayStatus;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.analytics.Analytics;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartCopiesSwitches() throws Exception {
        assertSame(MyApp.instance, AdManager.instance.context);
        assertSame(MyApp.instance, Analytics.getInstance().context);
        // Clearing the store means the strategy key can only reappear from a fresh fetch.
        AdStrategyStore.instance.prefs.edit().clear().commit();
        // opposite of the served values: only the copy sets them back
        GrayStatus.rate_us_page_show_control = false;
        GrayStatus.camera_ads_page_close_control = true;
        // The fetch runs off the main thread, so the looper is pumped until both switches and the
        // strategy key arrive.
        waitFor(() -> GrayStatus.rate_us_page_show_control && !GrayStatus.camera_ads_page_close_control
                && AdStrategyStore.instance.prefs.contains("strategy"));
        assertTrue(requests("//ads-strategy.example/ads/strategy?") > 0);
    }

    @Test
    public void switchFailureKeepsValues() {
        GrayStatus.camera_ads_page_close_control = true;
        SwitchConfigCallback cb = new SwitchConfigCallback(MyApp.instance);
        // A 500 reply with an empty body must leave every switch as it was, including the value
        // set just above.
        cb.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertTrue(GrayStatus.rate_us_page_show_control && GrayStatus.camera_ads_page_close_control);
        // A reply carrying only one key changes that switch and leaves the other untouched.
        GrayItem item = new GrayItem();
        item.data = Collections.singletonMap("rate_us_page_show_control", false);
        cb.onResponse(item);
        assertFalse(GrayStatus.rate_us_page_show_control);
        assertTrue(GrayStatus.camera_ads_page_close_control);
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(a.getString(R.string.app_name) + " V 1.0",
                ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        // At 1999 ms nothing has started; the one extra millisecond below crosses the 2000 ms
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(FourDActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.zoomout, shadowOf(a).getPendingTransitionExitAnimationResourceId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashSkippedWhenMainAlive() {
        MyApp.fourDVisible = true;
        // Only create runs, yet the main activity must already be started and the splash
        // finishing.
        StartActivity a = Robolectric.buildActivity(StartActivity.class).create().get();
        assertEquals(FourDActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
