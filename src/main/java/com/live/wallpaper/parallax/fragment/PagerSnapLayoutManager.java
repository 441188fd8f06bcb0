/*
 * Linear layout manager that attaches its snap helper and a child attach listener whenever the
 * list view reaches a window, and keeps a horizontal list from scrolling vertically. snapHelper
 * must be assigned before the first attach, because onAttachedToWindow uses it directly.
 */
package com.live.wallpaper.parallax.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps a single registration even when the same view is attached again.
        view.removeOnChildAttachStateChangeListener(childListener);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports no vertical distance consumed, so a horizontal pager never moves
        // vertically.
        return getOrientation() == HORIZONTAL ? 0 : super.scrollVerticallyBy(dy, recycler, state);
    }

    protected PagerSnapLayoutManager() {
        super(null);
    }

}
