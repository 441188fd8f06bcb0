/*
 * Runnable that opens FourDActivity from StartActivity, plays zoomout as the exit animation with
 * no enter animation, and then finishes StartActivity.
 */
package app.wallpaper.ui;

import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.StartActivity;
import com.live.wallpaper.parallax.sumabi.R;

public class ExitTransitionTask implements Runnable {
    public final StartActivity activity;

    public ExitTransitionTask(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void run() {
        FourDActivity.start(this.activity);
        // Must come right after the start request to affect that transition.
        this.activity.overridePendingTransition(0, R.anim.zoomout);
        this.activity.finish();
    }
}
