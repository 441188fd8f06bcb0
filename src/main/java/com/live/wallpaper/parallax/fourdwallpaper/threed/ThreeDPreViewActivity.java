/*
 * Previews a layered 3D wallpaper passed in the launching intent and lets the user set it as the
 * live wallpaper. Up to three local layer paths are resolved for the item. If all of them exist,
 * the preview starts at once; otherwise the missing layers are downloaded, and two bitmasks record
 * when every layer has finished. The LiveRenderer calls showSetWallpaper once it has loaded the
 * layers, which reveals the set button. Tapping that button passes the paths to LiveRenderer and
 * opens the system live wallpaper chooser for LiveWallpaperService.
 */
package com.live.wallpaper.parallax.fourdwallpaper.threed;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.CollectionUtils;
import com.live.wallpaper.parallax.fourdwallpaper.BaseActivity;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper.LiveWallpaperService;
import com.live.wallpaper.parallax.network.download.DownloadUtil;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;
import com.live.wallpaper.parallax.util.analytics.Analytics;

import app.wallpaper.ui.threed.DownloadCallback;
import app.wallpaper.ui.threed.engine.LayerRenderer;
import app.wallpaper.ui.threed.engine.LiveRenderer;

import java.util.List;

public class ThreeDPreViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the storage permission request; the result handler only logs it.
     */
    private static final int RC_KEY_PERMISSION = 8;

    /**
     * Null when the intent has no "wallpaper" extra; onCreate then creates no renderer and loads
     * nothing.
     */
    public ThreeDWallpaperItem.DataBeanX.DataBean wallpaperItem;

    /**
     * Local file per layer in order, so list index i matches bit i of the masks below.
     */
    public List<String> filePaths;

    public GLSurfaceView surfaceView;

    public LiveRenderer previewHelper;

    public LinearLayout loadingLayout;

    public LinearLayout setWallpaperLayout;

    public LinearLayout loadFailLayout;

    public ProgressBar progressBar;

    /**
     * Set on back press so downloads that finish afterwards do not touch the views.
     */
    public boolean exiting;

    /**
     * Defaults to 101 when absent; analytics events are only logged for values up to 100.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentNavigation(true);
        setContentView(R.layout.activity_preview);
        surfaceView = findViewById(R.id.surface_view);
        loadingLayout = findViewById(R.id.layout_loading);
        loadFailLayout = findViewById(R.id.layout_load_fail);
        setWallpaperLayout = findViewById(R.id.layout_set_wallpaper);
        setWallpaperLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reload).setOnClickListener(this);

        // With a navigation bar, an 80dp bottom margin lifts the set-wallpaper button above it.
        if (AppUtils.hasNavigationBar(this)) {
            ((FrameLayout.LayoutParams) setWallpaperLayout.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dp2px(this, 80.0F));
        }

        Intent intent = getIntent();
        wallpaperItem = intent.getParcelableExtra("wallpaper");
        if (wallpaperItem != null) {
            position = intent.getIntExtra("position", 101);
            if (position <= 100) {
                Analytics.getInstance().logEvent("wallpaper_detail_show_" + wallpaperItem.getTitle());
            }
            // The renderer reports loaded layers through showSetWallpaper.
            previewHelper = new LiveRenderer(this, surfaceView, this::showSetWallpaper);
            filePaths = AppUtils.getLayerPaths(this, wallpaperItem);
            // With no layer paths there is nothing to show, and the loading layout stays as it is.
            if (CollectionUtils.isEmpty(filePaths)) {
                return;
            }
            // Files already on disk skip the permission check and the downloads.
            if (AppUtils.allFilesExist(filePaths)) {
                showPreview();
            } else {
                checkPermissionsAndLoad();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exiting = true;
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RC_KEY_PERMISSION) {
            // Both permissions must be granted, and then the grant is only logged; loading is not
            // started here, but the reload button runs checkPermissionsAndLoad again.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.d("ThreeDPreViewActivity", "permission granted");
            }
        }
    }

    @Override
    public void onResume() {
        // previewHelper is null when no wallpaper extra arrived, hence the checks.
        if (previewHelper != null) {
            previewHelper.resume();
        }
        if (surfaceView != null) {
            try {
                // Any exception from the GL view's resume is printed so the activity still
                // resumes.
                surfaceView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (previewHelper != null) {
            previewHelper.pause();
        }
        if (surfaceView != null) {
            try {
                surfaceView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (previewHelper != null) {
            previewHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK saves the preference, but the activity finishes for
        // any result.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            saveWallpaperPreference();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Back, reload and set-wallpaper are the three views this activity registers as the
        // listener.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reload:
                checkPermissionsAndLoad();
                break;
            case R.id.layout_set_wallpaper:
                toWallpaperPreview();
                break;
        }
    }

    public final void checkPermissionsAndLoad() {
        // Storage permissions are only requested when the app-specific external directory is unavailable.
        if (getExternalFilesDir("wallpaper_3d") != null) {
            startDownloads();
            return;
        }
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            startDownloads();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            }, RC_KEY_PERMISSION);
        }
    }

    // Bit i is set in downloadMask when layer i is ready and in failMask when it failed.
    public int downloadMask = 0;
    public int failMask = 0;

    public final void startDownloads() {
        // Without a network the failure layout is shown and no layer is requested, so the masks
        // are left unchanged.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.fourd_network_error, Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            return;
        }

        loadFailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Cleared so progress from an earlier attempt does not carry into this one.
        progressArray.clear();
        // Layers go to indexes 0, 1 and 2, one mask bit each; a layer whose file exists completes
        // at once inside this call.
        downloadLayer(wallpaperItem.getPictures().getLayer1(), 0);
        downloadLayer(wallpaperItem.getPictures().getLayer2(), 1);
        downloadLayer(wallpaperItem.getPictures().getLayer3(), 2);

    }

    /**
     * Progress per layer index, sized for three layers.
     */
    public SparseIntArray progressArray = new SparseIntArray(3);

    public final void downloadLayer(String url, int index) {
        // A layer with no path has nothing to fetch, so it counts as ready.
        if (filePaths.size() <= index) {
            downloadMask = downloadMask | (1 << index);
            checkDownloadComplete();
            return;
        }
        String filePath = filePaths.get(index);
        if (AppUtils.fileExists(filePath)) {
            // When the file is already there, the layer counts as complete at 100 without a download.
            progressArray.append(index, 100);
            downloadMask = downloadMask | (1 << index);
            checkDownloadComplete();
        } else {
            // Otherwise the file at url is fetched to filePath, with a DownloadCallback holding
            // this activity and the layer index.
            DownloadUtil.getInstance().downloadFile(url, filePath, new DownloadCallback(this, index));
        }
    }

    public final void checkDownloadComplete() {
        // Acts only once every layer has reported, ready or failed. For example, downloadMask
        // 0b011 and failMask 0b100 give 0b111 overall, but not every layer is ready, so the
        // failure layout is shown.
        if ((downloadMask | failMask) == 0b111) {
            if (downloadMask == 0b111) {
                progressBar.setProgress(progressBar.getMax());
                Log.d("ThreeDPreViewActivity", "download all success");
                // Both masks are reset so a reload starts counting from zero.
                downloadMask = 0;
                failMask = 0;
                // After back press the result is logged but the preview is not started.
                if (!exiting) {
                    showPreview();
                }
            } else {
                Log.d("ThreeDPreViewActivity", "download all fail");
                downloadMask = 0;
                failMask = 0;
                if (!exiting) {
                    loadingLayout.setVisibility(View.GONE);
                    loadFailLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The file paths go to the renderer's layer renderer when it has one, then the renderer is
     * resumed to draw them.
     */
    public final void showPreview() {
        Log.d("ThreeDPreViewActivity", "toWallpaperPreview");
        if (wallpaperItem == null) {
            return;
        }

        surfaceView.setVisibility(View.VISIBLE);
        LayerRenderer layerRenderer = previewHelper.layerRenderer;
        if (layerRenderer != null) {
            layerRenderer.filePaths = filePaths;
        }
        previewHelper.resume();
    }

    /**
     * Posted to the UI thread because LiveRenderer calls it from its loader thread once the layers
     * are loaded. It hides both the loading and failure layouts and shows the set-wallpaper button.
     */
    public void showSetWallpaper() {
        runOnUiThread(() -> {
            loadingLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.GONE);
            setWallpaperLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The paths are set through a static LiveRenderer method, so they are stored on the class and
     * not on this activity's preview renderer. If starting the chooser throws, for example when no
     * activity handles the intent, the exception is logged and the activity stays open without
     * setting a result or saving the preference.
     */
    private void toWallpaperPreview() {
        if (position <= 100) {
            Analytics.getInstance().logEvent("wallpaper_detail_download_" + wallpaperItem.getTitle());
        }
        LiveRenderer.setFilePaths(filePaths);
        try {
            // Asks the system live wallpaper chooser to offer LiveWallpaperService, in a new task.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            new FourDActivity().incrementRatingCount();
            // Result 101 tells the launching fragment the user went on to set the wallpaper.
            setResult(101);
            saveWallpaperPreference();
            finish();
        } catch (Exception e) {
            Log.d("ThreeDPreViewActivity", "toWallpaperPreview exception " + e.getMessage());
        }
    }

    /**
     * Stores the item's thumbnail under the "wallpaper" key; apply writes it in the background.
     */
    public final void saveWallpaperPreference() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("wallpaper", wallpaperItem.getThumbnail());
        editor.apply();
    }
    /**
     * Puts the "wallpaper" and "position" extras that onCreate reads and starts this activity for
     * a result.
     */
    public static void launch(Fragment fragment, int requestCode, int position, ThreeDWallpaperItem.DataBeanX.DataBean wallpaperItem) {
        Intent intent = new Intent(fragment.getContext(), ThreeDPreViewActivity.class);
        intent.putExtra("wallpaper", wallpaperItem);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent,requestCode);
    }
}
