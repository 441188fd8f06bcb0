/*
 * Main screen of the app. onCreate raises MyApp.fourDVisible, creates the rating dialog and wires
 * the camera button. It then builds a four-page ViewPager with tabs: home, theme, gallery and
 * settings. On a device without a gyroscope it may also post a sensor-error feedback report. A
 * result code of 101 can show the rating dialog, depending on the RATING_KEY counter that
 * incrementRatingCount raises. Back sends the user home instead of finishing, and onDestroy clears
 * the visibility flag.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.util.log.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.parallax.MyApp;
import com.live.wallpaper.parallax.adapter.MainPagerAdapter;
import com.live.wallpaper.parallax.dialog.RatingDialog;
import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraMainActivity;
import com.live.wallpaper.parallax.fourdwallpaper.gallery.GalleryFragment;
import com.live.wallpaper.parallax.fourdwallpaper.home.HomeFragment;
import com.live.wallpaper.parallax.fourdwallpaper.theme.ThemeFragment;
import com.live.wallpaper.parallax.network.RetrofitNetwork;
import com.live.wallpaper.parallax.network.entity.GrayStatus;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;

import app.wallpaper.ui.SensorErrorCallback;
import app.wallpaper.ui.SettingsFragment;
import app.wallpaper.util.AppPrefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FourDActivity extends BaseActivity {

    /**
     * Created in onCreate; showRatingDialog relies on it being set.
     */
    public RatingDialog ratingDialog;
    public MainPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, and only 101 is handled.
        switch (resultCode) {
            case 101:
                // The dialog is considered only if the user has not rated yet, the remote switch
                // allows it, and the device has a gyroscope.
                if (!AppPrefs.getInstance().preferences.getBoolean("RATING_VALUE", false) && GrayStatus.rate_us_page_show_control && AppUtils.hasGyroscope()) {
                    // The counter that incrementRatingCount raises, read as 0 if it was never
                    // stored.
                    int value = AppPrefs.getInstance().preferences.getInt("RATING_KEY",0);
                    // The dialog appears only at counts 2, 5 and 8. A count of 3 shows nothing,
                    // and counts above 8 never show it again.
                    if (value == 2 || value == 5 || value == 8){
                        showRatingDialog(false);
                    }
                    // Logged whether or not the dialog was shown.
                    AppLogger.log("onActivityResult: ", value, "FourDActivity");
                }
                break;
        }
    }

    // Send the app to the home screen instead of finishing the activity
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The activity stays alive in the background; only the home screen is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Raised first so that StartActivity, when opened again, forwards here instead of showing
        // its splash.
        MyApp.fourDVisible = true;
        ratingDialog = new RatingDialog(FourDActivity.this);
        findViewById(R.id.fb_camera_enter).setOnClickListener((View view) -> {
                CameraMainActivity.start(FourDActivity.this);
        });

        // Builds the pages only when there is no adapter or it holds no fragments; a newly created
        // activity has no adapter, so this runs.
        if (pagerAdapter == null ||
                ((pagerAdapter.fragments == null ? 0 : pagerAdapter.fragments.size()) <= 0)) {
            List<Fragment> fragments = new ArrayList<Fragment>();

            Fragment f = new HomeFragment();
            Bundle b = new Bundle();
            // Every page receives the same argument, is_vip_user set to false.
            b.putBoolean("is_vip_user", false);
            f.setArguments(b);
            fragments.add(f);

            f = new ThemeFragment();
            b = new Bundle();
            b.putBoolean("is_vip_user", false);
            f.setArguments(b);
            fragments.add(f);

            f = new GalleryFragment();
            b = new Bundle();
            b.putBoolean("is_vip_user", false);
            f.setArguments(b);
            fragments.add(f);

            f = new SettingsFragment();
            b = new Bundle();
            b.putBoolean("is_vip_user", false);
            f.setArguments(b);
            fragments.add(f);

            String[] pageTitles = getResources().getStringArray(R.array.tab_titles);

            TabLayout tabLayout = findViewById(R.id.tabLayout);
            ViewPager mainViewPager = findViewById(R.id.viewpager);

            // set the pagerAdapter
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
                    fragments,
                    pageTitles);

            mainViewPager.setAdapter(pagerAdapter);
            // With the limit equal to the page count, 4, all pages stay alive once created.
            mainViewPager.setOffscreenPageLimit(fragments.size());

            // Set Up the tab layout with the view pager
            tabLayout.setupWithViewPager(mainViewPager);
        }
        // The sensor-error report is sent only when there is no gyroscope and has_push_sensor_error
        // is not yet true. This class only reads that flag.
        if (!AppUtils.hasGyroscope() && !AppPrefs.getInstance().preferences.getBoolean("has_push_sensor_error", false)) {
            // Produces text such as "country:US, brand:X, model:Y, version:11, total_memory:"
            // before the memory figure is added.
            StringBuilder stringBuilder = AppLogger.builder("country:")
                    .append(AppUtils.getCountry())
                    .append(", brand:")
                    .append(Build.BRAND)
                    .append(", model:")
                    .append(Build.MODEL)
                    .append(", version:")
                    .append(Build.VERSION.RELEASE)
                    .append(", total_memory:");
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes and is divided by 1024 twice, giving MiB. For example,
            // 4294967296 becomes "4096M".
            String detail = stringBuilder
                    .append(memoryInfo.totalMem / 1024L / 1024L)
                    .append("M")
                    .toString();
            // A LinkedHashMap keeps the parameters in insertion order.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("pkgname", getPackageName());
            params.put("version", AppUtils.getVersionName(this));
            params.put("vercode", AppUtils.getVersionCodeString(this));
            params.put("did", AppUtils.getDeviceId(AppUtils.getAndroidId(this)));
            params.put("deviceModel", Build.MODEL);
            params.put("os", Build.VERSION.RELEASE);
            params.put("language", Locale.getDefault().getLanguage());
            params.put("country", AppUtils.getCountry());
            params.put("channelId", AppUtils.getChannel(this));
            params.put("cpu", Build.BOARD);
            // The email field carries a fixed label instead of an address.
            params.put("email", "Phone Sensor Error");
            params.put("message", detail);
            // Queued asynchronously; the response is handled by a callback holding this activity.
            RetrofitNetwork.INSTANCE.getRequest().postFeedBack(params).enqueue(new SensorErrorCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the platform teardown.
        MyApp.fourDVisible = false;
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FourDActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the dialog only when it is not already showing.
     */
    public void showRatingDialog(boolean isOnListActivity) {
        if (!ratingDialog.isShowing() && ratingDialog != null) {
            ratingDialog.show();
            // When true, the dialog is shown with alpha 0, so it counts as showing while
            // invisible.
            if (isOnListActivity) ratingDialog.setAlpha(0.0F);
        }
    }

    public void incrementRatingCount() {
        // A read-increment-write: a missing value becomes 1, and apply() writes asynchronously.
        int count = AppPrefs.getInstance().preferences.getInt("RATING_KEY",0);
        ++count;
        AppPrefs.getInstance().preferences.edit().putInt("RATING_KEY",count).apply();
    }
}
