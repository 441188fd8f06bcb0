/*
 * Debug listener for a RecyclerView: each child attached to the window logs its adapter position
 * from the given layout manager, and detaching does nothing.
 */
package app.wallpaper.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutChildListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final LinearLayoutManager manager;

    public LayoutChildListener(LinearLayoutManager pagerSnapLayoutManager) {
        this.manager = pagerSnapLayoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The position only matches when this manager is the one laying out the RecyclerView.
        Log.e("PagerSnapLayoutManager", "onChildViewAttachedToWindow " + this.manager.getPosition(view));
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
