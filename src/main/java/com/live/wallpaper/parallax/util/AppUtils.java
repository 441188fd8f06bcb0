/*
 * Static helpers shared across the app. Each answers from the Context it is given, except
 * hasGyroscope, which uses MyApp.instance. Package queries fall back to 0, "" or "ofw" when
 * lookups fail. MD5 hex digests name device ids and downloaded layer files, and getLayerPaths with
 * allFilesExist decide whether a 4D wallpaper's layers are already on disk. The ad helpers turn ad
 * ids into AdUnit lists and AdPlacement objects.
 */
package com.live.wallpaper.parallax.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import com.live.wallpaper.parallax.MyApp;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem;

import app.adsdk.config.AdPlacement;
import app.adsdk.config.AdUnit;
import app.adsdk.config.AdViewBinder;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** App-wide helpers: package info, device ids, screen, files and ad config. */
public class AppUtils {

    // versionCode, 0 when the package is not found.
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // Reads the int versionCode field, hence the suppressed deprecation warning.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionCodeString(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    // versionName, "" when the package is not found.
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Device id: MD5 hex of the Android id (of "" when there is none).
    public static String getDeviceId(String androidId) {
        // A null id is hashed as "", so the result is always a 32-digit hex string.
        return md5(androidId == null ? "" : androidId);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    // Channel from the manifest meta-data "CHANNEL", "ofw" by default.
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Falls back to "ofw" when the app has no meta-data at all or has no "CHANNEL" key in
            // it.
            return info.metaData == null ? "ofw" : info.metaData.getString("CHANNEL", "ofw");
        } catch (PackageManager.NameNotFoundException e) {
            return "ofw";
        }
    }

    public static boolean hasGyroscope() {
        SensorManager sm = (SensorManager) MyApp.instance.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service and a device without a gyroscope both give false.
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    // True when the navigation bar takes part of the real display height.
    public static boolean hasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // Compares heights only: a real height of 2400 px against 2280 usable gives true, while
        // equal heights give false.
        return real.heightPixels > usable.heightPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, so 16 dp at density 2.75 gives 44 px and 1 dp at density
        // 1.5 gives 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // One local path per non-empty layer URL, named MD5(url) + the URL's extension.
    public static List<String> getLayerPaths(Context context, ThreeDWallpaperItem.DataBeanX.DataBean item) {
        File dir = context.getExternalFilesDir("wallpaper_3d");
        ThreeDWallpaperItem.DataBeanX.DataBean.PicturesBean p = item.getPictures();
        List<String> paths = new ArrayList<>();
        if (p == null) {
            return paths;
        }
        // Layers keep their order and empty ones are skipped, so an item with only layer1 and
        // layer3 yields two paths.
        for (String url : new String[]{p.getLayer1(), p.getLayer2(), p.getLayer3()}) {
            if (url != null && !url.isEmpty()) {
                // getFileExtensionFromUrl returns "" when the URL has no extension, and the name
                // then gets no dot.
                String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                paths.add(new File(dir, md5(url) + (ext.isEmpty() ? "" : "." + ext)).getPath());
            }
        }
        return paths;
    }

    public static boolean allFilesExist(List<String> paths) {
        // An empty list counts as not downloaded, so an item without layers never passes as
        // complete.
        if (paths == null || paths.isEmpty()) {
            return false;
        }
        for (String path : paths) {
            if (!fileExists(path)) {
                return false;
            }
        }
        return true;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    // One unit per non-empty id. The two further ids and the flag are always "" and false in this
    // app, so they are not used.
    public static List<AdUnit> getAdUnits(String gmsId, String fbId, String id3, String id4, boolean flag) {
        // gms comes before fb when both ids are present; a null or empty id adds nothing, so two
        // missing ids give an empty list.
        List<AdUnit> units = new ArrayList<>();
        if (gmsId != null && !gmsId.isEmpty()) {
            units.add(new AdUnit("gms", gmsId));
        }
        if (fbId != null && !fbId.isEmpty()) {
            units.add(new AdUnit("fb", fbId));
        }
        return units;
    }

    public static AdPlacement getAdPlacement(String key, List<AdUnit> units) {
        // Same as the other overload, with a count of 1.
        return new AdPlacement(key, 1, units);
    }

    public static AdPlacement getAdPlacement(String key, int count, List<AdUnit> units) {
        return new AdPlacement(key, count, units);
    }

    public static AdViewBinder getAdViewBinder() {
        return new AdViewBinder();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %032x pads with leading zeros,
            // so a digest whose first byte is 0 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
