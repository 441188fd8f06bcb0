/*
 * A LinearLayoutManager for snapping pages. On attach it connects its snap helper and registers
 * its one child-attach listener with the RecyclerView. It rejects vertical scrolling while
 * horizontal and ignores scroll-state changes.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    /**
     * Must be assigned before attach, because onAttachedToWindow calls it with no null check.
     */
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
        // Removing first guarantees a single registration no matter how often attach happens.
        recyclerView.removeOnChildAttachStateChangeListener(childListener);
        recyclerView.addOnChildAttachStateChangeListener(childListener);
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Forwards unchanged and returns the distance the superclass consumed.
        return super.scrollHorizontallyBy(dx, recycler,state );
    }

    @Override
    public int scrollVerticallyBy(int dy,RecyclerView.Recycler recycler,RecyclerView.State state){
        // In horizontal orientation vertical scrolls consume 0 pixels.
        if (getOrientation() == HORIZONTAL) {
            return 0;
        }
        return super.scrollVerticallyBy(dy, recycler,state );
    }

    /**
     * Empty, so changes in scroll state trigger nothing here.
     */
    @Override
    public void onScrollStateChanged(int state) {

    }

    /**
     * Hands null to the superclass as its context. Only subclasses and this package can call it.
     */
    protected PagerSnapLayoutManager() {
        super(null);
    }
}
