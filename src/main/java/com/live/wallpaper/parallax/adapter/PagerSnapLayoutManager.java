/*
 * A horizontal-paging LinearLayoutManager. When it is attached to a RecyclerView, it attaches its
 * snap helper and registers its child-attach listener exactly once. Vertical scrolling is refused
 * in horizontal orientation, and scroll-state changes are ignored.
 */
package com.live.wallpaper.parallax.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    /**
     * Must be set before the manager is attached, because onAttachedToWindow uses it without a
     * null check.
     */
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        this.snapHelper.attachToRecyclerView(recyclerView);
        // Removing before adding keeps one registration even if the view is attached several
        // times.
        recyclerView.removeOnChildAttachStateChangeListener(childListener);
        recyclerView.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Passes through unchanged and returns the pixels the superclass consumed.
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In horizontal orientation vertical scrolls consume nothing.
        return getOrientation() == HORIZONTAL ? 0 : super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * Left empty, so scroll-state changes cause no action here.
     */
    @Override
    public void onScrollStateChanged(int state) {
    }

    /**
     * Passes a null context to the superclass. Being protected, it can only be called from
     * subclasses or this package.
     */
    protected PagerSnapLayoutManager() {
        super(null);
    }
}
