/*
 * Runs ThreeDPreViewActivity on the first wallpaper in the wallpaperList.json file under the
 * server's root; the item and position 0 go in as intent extras. The tests poll the views the
 * activity exposes. setWallpaperLayout must become visible once every layer file exists.
 * loadFailLayout must show when there is no network or a layer URL can't be fetched. The first
 * test then checks the live wallpaper chooser intent that the set button starts, the result code,
 * the RATING_KEY counter, the saved thumbnail and that the activity finishes.
 */
package com.live.wallpaper.parallax.fourdwallpaper.threed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.LiveWallpaperService;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem.DataBeanX.DataBean;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import app.wallpaper.util.AppPrefs;

public class ThreeDPreViewActivityTest extends AppTestBase {

    static ThreeDPreViewActivity launch(DataBean item) {
        Intent i = new Intent().putExtra("wallpaper", item).putExtra("position", 0);
        return Robolectric.buildActivity(ThreeDPreViewActivity.class, i).setup().get();
    }

    static DataBean item() throws Exception {
        // Parses the list file again on every call, so a test can change the returned item's
        // pictures without touching what other tests get.
        String json = Files.readString(server.root.resolve("api.wallpaper-host.example/client/v2/wallpaper_4d/wallpaperList.json"));
        return new Gson().fromJson(json, ThreeDWallpaperItem.class).getData().getData().get(0);
    }

    @Test
    public void downloadsPreviewsAndSets() throws Exception {
        DataBean item = item();
        var a = launch(item);
        waitFor(() -> a.setWallpaperLayout.getVisibility() == View.VISIBLE);
        assertTrue(AppUtils.allFilesExist(AppUtils.getLayerPaths(a, item)));
        assertEquals(a.progressBar.getMax(), a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.surfaceView.getVisibility());

        // Read before the click so that the check below needs exactly one increment, whatever
        // value is already stored.
        int count = AppPrefs.getInstance().preferences.getInt("RATING_KEY", 0);
        a.setWallpaperLayout.performClick();
        var chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(a, LiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals(count + 1, AppPrefs.getInstance().preferences.getInt("RATING_KEY", 0));
        assertEquals(item.getThumbnail(), PreferenceManager.getDefaultSharedPreferences(a).getString("wallpaper", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoLayersPreviewed() throws Exception {
        DataBean item = item();
        // An empty third layer leaves two layers, so filePaths must hold exactly two paths.
        item.pictures.layer3 = "";
        var a = launch(item);
        waitFor(() -> a.setWallpaperLayout.getVisibility() == View.VISIBLE);
        assertEquals(2, a.filePaths.size());
    }

    @Test
    public void noNetworkThenLayerFailsThenReloads() throws Exception {
        var cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        var info = cm.getActiveNetworkInfo();
        // With no active network the launch must fail before any download: a network error toast,
        // the fail layout, and no request for none.png.
        shadowOf(cm).setActiveNetworkInfo(null);
        DataBean item = item();
        // The server has no file at this URL, so even with the network back, every reload must end
        // in the fail layout.
        item.pictures.layer3 = "http://api.wallpaper-host.example/files/4d/1/none.png";
        var a = launch(item);
        assertEquals(a.getString(R.string.fourd_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.loadFailLayout.getVisibility());
        assertEquals(0, requests("none.png"));

        shadowOf(cm).setActiveNetworkInfo(info);
        // Two rounds show that reload keeps working after a failed reload; each round waits for a
        // request count above the one taken before the click, so a reload that shows the fail
        // layout without fetching would not pass.
        for (int i = 0; i < 2; i++) {
            long n = requests("none.png");
            a.findViewById(R.id.tv_reload).performClick();
            waitFor(() -> a.loadFailLayout.getVisibility() == View.VISIBLE && requests("none.png") > n);
        }
    }
}
