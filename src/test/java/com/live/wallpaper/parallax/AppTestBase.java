/*
 * Base for every app test. One server per test class acts as the JVM's proxy. Each test begins
 * with the main-visible flag and both GrayStatus switches at fixed values. Helpers wait on the
 * main looper for network results and count logged requests by URL part.
 */
package com.live.wallpaper.parallax;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.wallpaper.parallax.network.entity.GrayStatus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.server.ContentServer;

/**
 * Runs the app under Robolectric with the content stand-in server as the JVM's http proxy, so the app's fixed hosts
 * answer from stubs/content.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.startAsProxy();
    }

    @Before
    public void resetApp() {
        // These statics outlive a single test, so they are reset before each one to the values the
        // switch tests treat as served.
        MyApp.fourDVisible = false;
        GrayStatus.rate_us_page_show_control = true;
        GrayStatus.camera_ads_page_close_control = false;
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idle plus a 25 ms sleep, about five seconds, before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs callbacks posted by the final response before the condition is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static long requests(String urlPart) {
        // Counts under the list's lock so that a request added at the same moment cannot disturb
        // the stream.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.url.contains(urlPart)).count();
        }
    }
}
