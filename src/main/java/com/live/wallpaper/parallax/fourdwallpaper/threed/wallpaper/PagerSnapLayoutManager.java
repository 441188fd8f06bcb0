/*
 * A LinearLayoutManager for paged lists. On attach it connects the snap helper and registers a
 * child attach listener. Vertical scrolling is refused in horizontal orientation, and scroll state
 * changes are ignored.
 */
package com.live.wallpaper.parallax.fourdwallpaper.threed.wallpaper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    /**
     * Must be set before the manager is attached, since onAttachedToWindow uses it with no null
     * check.
     */
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Vertical drags in a horizontal list consume nothing.
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            return 0;
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
        // Removing before adding leaves exactly one registration, however often the view is
        // attached.
        recyclerView.removeOnChildAttachStateChangeListener(childListener);
        recyclerView.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    /**
     * Protected, so instances come from subclasses or classes in this package.
     */
    protected PagerSnapLayoutManager() {
        super(null);
    }
}
