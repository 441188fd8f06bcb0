/*
 * Shows 4D wallpapers one per page in a horizontal list that snaps to whole items, and opens
 * ThreeDPreViewActivity for a tapped item. After loading the interstitial, the fragment requests
 * the list. The reply sets an adapter whose click handler passes the position and the item itself
 * to the preview, which is started for a result with REQUEST_CODE. On return from any started
 * activity the ad is reloaded. A failed request shows only the error text.
 */
package com.live.wallpaper.parallax.fourdwallpaper.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.parallax.adapter.TitleListAdapter;
import com.live.wallpaper.parallax.fourdwallpaper.PagerSnapLayoutManager;
import com.live.wallpaper.parallax.fourdwallpaper.threed.ThreeDPreViewActivity;
import com.live.wallpaper.parallax.network.CommonCallback;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem;
import com.live.wallpaper.parallax.sumabi.R;

import app.wallpaper.ui.AdFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Home tab: the 4D wallpapers as a horizontal pager; a tap opens the 3D preview.
 */
public class HomeFragment extends AdFragment {
    /**
     * Passed to the preview launch; onActivityResult never compares it, so every returning result
     * reloads the ad.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Null until the request succeeds; tapped positions index into it.
     */
    public List<ThreeDWallpaperItem.DataBeanX.DataBean> wallpapers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadInterstitialAd("2001", R.string.gms_interstitial_home, R.string.fb_interstitial_home);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        PagerSnapLayoutManager layoutManager = new PagerSnapLayoutManager() {};
        // Horizontal, so with the snap helper each swipe settles on exactly one item.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Must be set before the list attaches to the window.
        layoutManager.snapHelper = new PagerSnapHelper();
        recyclerView.setLayoutManager(layoutManager);
        // The reply arrives later through the callback, so the list stays without an adapter until
        // then.
        RetrofitNetwork.INSTANCE.getRequest().get4DWallpaper(new HashMap<>()).enqueue(new CommonCallback<ThreeDWallpaperItem>() {
            @Override
            public void onResponse(ThreeDWallpaperItem body) {
                wallpapers = body.getData().getData();
                recyclerView.setAdapter(new TitleListAdapter<>(wallpapers, ThreeDWallpaperItem.DataBeanX.DataBean::getTitle,
                        position -> ThreeDPreViewActivity.launch(HomeFragment.this, REQUEST_CODE, position, wallpapers.get(position))));
            }

            @Override
            public void onFailure(Throwable t, boolean cancel) {
                // No adapter is set on failure.
                findView(R.id.tv_error).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the preview: get the interstitial ready again.
        reloadAd();
    }
}
