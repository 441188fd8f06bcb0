package com.live.wallpaper.parallax.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

/**
 * LinearLayoutManager that attaches snapHelper to the RecyclerView when it attaches to the window.
 */
public class PagerSnapLayoutManager extends LinearLayoutManager {
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        // snapHelper must be assigned before attach, or this call throws.
        this.snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.removeOnChildAttachStateChangeListener(childListener);
        recyclerView.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public int scrollHorizontallyBy(int i, RecyclerView.Recycler pVar, RecyclerView.State uVar) {
        return super.scrollHorizontallyBy(i, pVar, uVar);
    }

    @Override
    public int scrollVerticallyBy(int i, RecyclerView.Recycler pVar, RecyclerView.State uVar) {
        // Orientation 0 is HORIZONTAL, so in that orientation vertical scrolls consume nothing.
        return getOrientation() == 0 ? 0 : super.scrollVerticallyBy(i, pVar, uVar);
    }

    @Override
    public void onScrollStateChanged(int i) {
    }

    /**
     * Only subclasses and this package can create it.
     */
    protected PagerSnapLayoutManager() {
        super(null);
    }
}
