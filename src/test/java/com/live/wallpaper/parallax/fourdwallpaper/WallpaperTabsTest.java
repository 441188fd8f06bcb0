/*
 * Checks the theme and gallery tabs of the main activity end to end through the proxy. A theme tap
 * downloads its video, stores the file path and opens the live wallpaper chooser for
 * MPWallpaperService. A failed list shows the network error. A gallery tap downloads one image and
 * sets it as the system wallpaper with a toast.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import static android.app.WallpaperManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.fourdwallpaper.lighting.wallpaper.MPWallpaperService;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.sumabi.R;
import app.wallpaper.util.AppPrefs;
import java.io.File;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ThemeFragment (tab 1) and GalleryFragment (tab 2) as FourDActivity hosts them. */
public class WallpaperTabsTest extends AppTestBase {
    @Test
    public void themeTapDownloadsVideoAndOpensChooser() throws Exception {
        var a = Robolectric.setupActivity(FourDActivity.class);
        RecyclerView rv = a.pagerAdapter.fragments.get(1).getView().findViewById(R.id.recycler_view);
        // Rows arrive from the network, so the looper is pumped until both are bound.
        waitFor(() -> rv.getChildCount() == 2);
        TextView v = (TextView) rv.getChildAt(1);
        assertEquals("Teal Glow", v.getText().toString());
        v.performClick();
        // The download and the chooser run asynchronously, so this waits for the start without
        // consuming it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(new ComponentName(a, MPWallpaperService.class), i.getParcelableExtra(EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The stored path must point at the downloaded file, matched by its byte length.
        assertEquals(1667, new File(AppPrefs.getInstance().preferences.getString("lighting_video_path", "")).length()); // video 2
    }

    @Test
    public void themeFailedListShowsError() throws Exception {
        ((OkHttpClient) RetrofitNetwork.retrofit.callFactory()).connectionPool().evictAll();
        // Port 1 makes each new proxy connection fail, so the theme list request errors.
        System.setProperty("http.proxyPort", "1");
        try {
            var a = Robolectric.setupActivity(FourDActivity.class);
            TextView e = a.pagerAdapter.fragments.get(1).getView().findViewById(R.id.tv_error);
            waitFor(() -> e.isShown());
            assertEquals(a.getString(R.string.fourd_network_error), e.getText().toString());
        } finally {
            // Restored in finally so that later tests reach the server again.
            System.setProperty("http.proxyPort", "" + server.port());
        }
    }

    @Test
    public void galleryTapSetsImageAsWallpaper() throws Exception {
        var a = Robolectric.setupActivity(FourDActivity.class);
        RecyclerView rv = a.pagerAdapter.fragments.get(2).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(2).performClick();
        // getInstance here is WallpaperManager's, imported statically.
        var w = shadowOf(getInstance(a));
        waitFor(() -> w.getBitmap(FLAG_SYSTEM) != null);
        assertEquals(80, w.getBitmap(FLAG_SYSTEM).getHeight());
        assertEquals(a.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        // Exactly one image request, so the third row is fetched only once.
        assertEquals(1, requests("4k/3/image.png"));
    }
}
