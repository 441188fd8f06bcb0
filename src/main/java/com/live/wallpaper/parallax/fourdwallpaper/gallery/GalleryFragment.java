/*
 * Lists 4K wallpapers by title and sets a tapped one as the system wallpaper. Once the activity
 * exists, the fragment loads an interstitial ad and requests the list. The reply fills the
 * recycler view with a TitleListAdapter whose click handler passes the item's image URL to
 * download. download saves the image under the app's external files, decodes it into a bitmap,
 * hands it to WallpaperManager and reports the outcome with a toast. A failed list request only
 * reveals the error text.
 */
package com.live.wallpaper.parallax.fourdwallpaper.gallery;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.parallax.adapter.TitleListAdapter;
import com.live.wallpaper.parallax.network.CommonCallback;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.network.download.DownloadListener;
import com.live.wallpaper.parallax.network.download.DownloadUtil;
import com.live.wallpaper.parallax.network.entity.FourKWallpaperItem;
import com.live.wallpaper.parallax.sumabi.R;

import app.wallpaper.ui.AdFragment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Gallery tab: the 4K wallpapers; a tap downloads the image and sets it as the system wallpaper.
 */
public class GalleryFragment extends AdFragment {
    /**
     * Null until the list request succeeds; the click handler reads it at tap time, so tapped
     * positions index into this list.
     */
    public List<FourKWallpaperItem.DataBean> wallpapers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ad key and the two string resources pick this tab's interstitial; HomeFragment and
        // ThemeFragment make the same call with their own values.
        loadInterstitialAd("2003", R.string.gms_interstitial_gallery, R.string.fb_interstitial_gallery);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RetrofitNetwork.INSTANCE.getRequest().get4KWallpaper(new HashMap<>()).enqueue(new CommonCallback<FourKWallpaperItem>() {
            @Override
            public void onResponse(FourKWallpaperItem body) {
                wallpapers = body.getData();
                recyclerView.setAdapter(new TitleListAdapter<>(wallpapers, FourKWallpaperItem.DataBean::getTitle,
                        position -> download(wallpapers.get(position).getUrl())));
            }

            @Override
            public void onFailure(Throwable t, boolean cancel) {
                // No adapter is set on this path, so the list stays empty behind the error text.
                findView(R.id.tv_error).setVisibility(View.VISIBLE);
            }
        });
    }

    public void download(String url) {
        Context context = getContext();
        // The file mirrors the URL's path under the "wallpaper_4k" dir, so a URL whose path is
        // /img/a.jpg is saved as wallpaper_4k/img/a.jpg; the host and query play no part.
        String path = new File(context.getExternalFilesDir("wallpaper_4k"), Uri.parse(url).getPath()).getPath();
        DownloadUtil.getInstance().downloadFile(url, path, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                try {
                    // setBitmap reports a failure with IOException, which switches to the failure
                    // toast instead of the success one.
                    WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(file.getPath()));
                    Toast.makeText(context, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, R.string.wallpaper_set_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(context, R.string.fourd_network_error, Toast.LENGTH_SHORT).show();
            }

            // Download progress is not shown.
            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
