package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, which the SDK 35 runtime lacks, so WallpaperManager fails to load without it (Robolectric issue 11520).
 */
public final class WallpaperDescription {
}
