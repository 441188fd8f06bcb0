package app.wallpaper.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.parallax.fourdwallpaper.PagerSnapLayoutManager;

/**
 * This only logs each attached child's adapter position. Detaching is ignored, so neither callback
 * changes layout state.
 */
public class LayoutChildListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final PagerSnapLayoutManager manager;

    public LayoutChildListener(PagerSnapLayoutManager pagerSnapLayoutManager) {
        this.manager = pagerSnapLayoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        Log.e("PagerSnapLayoutManager", "onChildViewAttachedToWindow " + this.manager.getPosition(view));
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
