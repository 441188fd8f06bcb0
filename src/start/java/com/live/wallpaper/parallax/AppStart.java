/*
 * Runs as one JUnit test that walks the app in order, each step relying on what the one before
 * left behind. It covers the splash, the main screen's tabs, a settings drag across a restart, the
 * home preview, the theme and gallery taps, and the camera pages. Between steps it waits for
 * network replies and downloads. The static helpers below start activities from captured intents,
 * locate each tab's list, tap rows, drag the range bar and format what each screen shows.
 */
package com.live.wallpaper.parallax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.wallpaper.parallax.adapter.TitleListAdapter;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.camera.CameraPreviewActivity;
import com.live.wallpaper.parallax.sumabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start: launches it as the launcher does, under Robolectric as the Android host, with the content
 * stand-in server answering the app's hosts, and prints what each screen it reaches shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone: a gyroscope for the parallax, a back and a front camera.
        shadowOf((SensorManager) app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // Only camera id 0 is registered, as back-facing.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        print("Splash", text(splash, R.id.tv_version));
        // Advances the main looper clock by two seconds and runs what falls due, so the splash
        // gets to start the next screen that the following line reads.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once.
        ActivityController<FourDActivity> main = Robolectric.buildActivity(FourDActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Each tab's adapter appears only when its list reply arrives, so printing waits for all
        // three.
        waitFor(() -> listsLoaded(main.get()));
        showMain(main.get());

        // Settings: a drag on the range bar, kept across a restart of the screen.
        SeekBar range = main.get().findViewById(R.id.sb_range);
        drag(range, 0.75f);
        print("Settings", "range dragged to " + text(main.get(), R.id.tv_range));
        // recreate destroys the activity and builds a new one from saved state, so main.get() now
        // returns the new instance and every view must be found again.
        main.recreate();
        print("Settings after restart", "range " + text(main.get(), R.id.tv_range) + ", speed " + text(main.get(), R.id.tv_speed));

        // Home: the first 4D wallpaper opens the preview, its layers download, the set button opens the chooser.
        FourDActivity home = main.get();
        waitFor(() -> listsLoaded(home));
        click(list(home, 0), 0);
        // Home starts the preview for a result, so its intent is taken from the for-result queue.
        Activity preview = start(shadowOf(home).getNextStartedActivityForResult().intent);
        waitFor(() -> preview.findViewById(R.id.layout_set_wallpaper).getVisibility() == View.VISIBLE);
        print("Preview", "layers downloaded, set button shown");
        preview.findViewById(R.id.layout_set_wallpaper).performClick();
        print("Preview", "set -> " + chooser(shadowOf(preview).getNextStartedActivity()));

        // Theme: a tap downloads the video and opens the chooser; Gallery: a tap sets the system wallpaper.
        shadowOf(app).clearNextStartedActivities();
        click(list(home, 1), 0);
        // The theme tap first downloads the video, so the chooser intent appears only after that
        // finishes.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        print("Theme", "tap -> " + chooser(shadowOf(app).getNextStartedActivity()));
        click(list(home, 2), 0);
        // The gallery tap shows a toast once setBitmap succeeds or fails, which ends the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The width is read from the bitmap the gallery handed to WallpaperManager.
        print("Gallery", "tap -> " + ShadowToast.getTextOfLatestToast() + ", wallpaper "
                + shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth() + " px wide");

        // Camera: the camera button, transparent, the preview on the camera, apply while locked.
        home.findViewById(R.id.fb_camera_enter).performClick();
        Activity cameraMain = start(shadowOf(home).getNextStartedActivity());
        print("Camera", text(cameraMain, R.id.tv_transparent) + " | " + text(cameraMain, R.id.tv_mirror));
        cameraMain.findViewById(R.id.tv_transparent).performClick();
        Activity cameraPreview = start(shadowOf(cameraMain).getNextStartedActivity());
        // Robolectric's surface is never created on its own, so the next statement calls
        // surfaceCreated on each registered callback, which lets the preview start its camera.
        SurfaceView surface = cameraPreview.findViewById(R.id.surface_view);
        ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder().getCallbacks()
                .forEach(c -> c.surfaceCreated(surface.getHolder()));
        print("Camera preview", "previewing: " + shadowOf(((CameraPreviewActivity) cameraPreview).cameraController.camera).isPreviewing());
        cameraPreview.findViewById(R.id.tv_apply).performClick();
        // Runs the main looper's pending work so the apply tap has taken effect before isFinishing
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        print("Camera preview", "apply while locked -> rewarded ad closed without reward, page closed: " + cameraPreview.isFinishing());
    }

    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component: the activity class is loaded from it, and an intent without
        // one fails with a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void showMain(FourDActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        print("Main screen tabs", titles.toString());
        for (int i = 0; i < 3; i++) {
            RecyclerView list = list(main, i);
            TitleListAdapter<?> adapter = (TitleListAdapter<?>) list.getAdapter();
            StringBuilder items = new StringBuilder();
            for (int p = 0; p < adapter.getItemCount(); p++) {
                // Each row is bound into a fresh holder rather than read from the list, so titles
                // of rows not laid out on screen are printed too.
                TitleListAdapter.Holder holder = adapter.onCreateViewHolder(list, 0);
                adapter.onBindViewHolder(holder, p);
                items.append(p == 0 ? "" : " | ").append(holder.title.getText());
            }
            print(tabs.getTabAt(i).getText() + " tab", items.toString());
        }
        print("Settings tab", text(main, R.id.tv_version) + ", range " + text(main, R.id.tv_range) + ", speed "
                + text(main, R.id.tv_speed) + ", rate us shown: " + (main.findViewById(R.id.rating_layout).getVisibility() == View.VISIBLE));
    }

    public static boolean listsLoaded(FourDActivity main) {
        for (int i = 0; i < 3; i++) {
            // A tab's adapter is set only when its list reply arrives, so null means the reply has
            // not come yet or failed.
            if (list(main, i).getAdapter() == null) {
                return false;
            }
        }
        return true;
    }

    public static RecyclerView list(FourDActivity main, int tab) {
        // The pager adapter's fragments, as they stand after a restart too.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    public static void click(RecyclerView list, int position) {
        ((ViewPager) ((Activity) list.getContext()).findViewById(R.id.viewpager)).setCurrentItem(0, false);
        list.getAdapter().onBindViewHolder(list.getAdapter().onCreateViewHolder(list, 0), position);
        // findViewHolderForAdapterPosition returns null when that row is not laid out, so the
        // tapped row must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A finger put down on the bar's left end and moved to the given fraction of its width. */
    public static void drag(SeekBar bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // x sits at the given fraction of the track between the paddings: width 400 with 16 px
        // padding each side and 0.75 give 16 + 0.75 × 368 = 292.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down lands on the track's left end, then move and up follow at 50 and 100 ms, so the bar
        // sees one continuous drag ending at x.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static String chooser(Intent intent) {
        // An intent without this extra gives null here, and the next line then throws.
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // getShortClassName drops the package prefix when the class lies under the component's
        // package, which keeps the printed text short.
        return intent.getAction() + " for " + component.getShortClassName();
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static void print(String screen, String shows) {
        System.out.println(screen + ": " + shows);
    }
}
