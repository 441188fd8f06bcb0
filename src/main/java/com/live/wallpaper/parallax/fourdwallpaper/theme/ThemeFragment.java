/*
 * Lists video wallpapers and installs a tapped one as a live wallpaper. After loading its
 * interstitial, the fragment requests the list and sets an adapter whose click handler passes the
 * item's video URL to download. A finished download stores the file's path under
 * "lighting_video_path" in AppPrefs. It then opens the system live-wallpaper preview for
 * MPWallpaperService, so that service finds the new video when it starts. Network failures show
 * the error text or a toast.
 */
package com.live.wallpaper.parallax.fourdwallpaper.theme;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.parallax.adapter.TitleListAdapter;
import com.live.wallpaper.parallax.fourdwallpaper.lighting.wallpaper.MPWallpaperService;
import com.live.wallpaper.parallax.network.CommonCallback;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.network.download.DownloadListener;
import com.live.wallpaper.parallax.network.download.DownloadUtil;
import com.live.wallpaper.parallax.network.entity.LightingWallpaperItem;
import com.live.wallpaper.parallax.sumabi.R;

import app.wallpaper.ui.AdFragment;
import app.wallpaper.util.AppPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Theme tab: the video wallpapers; a tap downloads the video and opens the live-wallpaper chooser
 * for MPWallpaperService, which plays the path kept in lighting_video_path.
 */
public class ThemeFragment extends AdFragment {
    /**
     * Null until the list arrives; the click handler reads it at tap time.
     */
    public List<LightingWallpaperItem.DataBean> wallpapers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadInterstitialAd("2002", R.string.gms_interstitial_theme, R.string.fb_interstitial_theme);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RetrofitNetwork.INSTANCE.getRequest().getLightingWallpaper(new HashMap<>()).enqueue(new CommonCallback<LightingWallpaperItem>() {
            @Override
            public void onResponse(LightingWallpaperItem body) {
                wallpapers = body.getData();
                recyclerView.setAdapter(new TitleListAdapter<>(wallpapers, LightingWallpaperItem.DataBean::getTitle,
                        position -> download(wallpapers.get(position).getVideo())));
            }

            @Override
            public void onFailure(Throwable t, boolean cancel) {
                findView(R.id.tv_error).setVisibility(View.VISIBLE);
            }
        });
    }

    public void download(String url) {
        Context context = getContext();
        // Saved under the "video" dir of the app's external files at the URL's own path: a URL
        // whose path is /v/clip.mp4 becomes video/clip.mp4 there, and tapping the same URL again
        // writes to the same file.
        String path = new File(context.getExternalFilesDir("video"), Uri.parse(url).getPath()).getPath();
        DownloadUtil.getInstance().downloadFile(url, path, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                // The path must be stored before the chooser opens, since the service it starts
                // reads this key; apply updates the in-memory preferences at once, so that read
                // sees the path even before it reaches disk.
                AppPrefs.getInstance().preferences.edit().putString("lighting_video_path", file.getPath()).apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // Naming the service sends the system straight to that wallpaper's preview instead
                // of the full list of live wallpapers.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, MPWallpaperService.class));
                context.startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(context, R.string.fourd_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
