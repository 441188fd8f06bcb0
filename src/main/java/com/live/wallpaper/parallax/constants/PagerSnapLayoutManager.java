/*
 * A LinearLayoutManager for paged lists. On attach it hooks its snap helper and its single
 * child-attach listener into the RecyclerView. It blocks vertical scrolling when laid out
 * horizontally and does nothing on scroll-state changes.
 */
package com.live.wallpaper.parallax.constants;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.wallpaper.ui.LayoutChildListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    /**
     * Has to be assigned before attachment, because onAttachedToWindow dereferences it directly.
     */
    public SnapHelper snapHelper;
    // One listener for the manager's life, so attaching again does not add another.
    public final LayoutChildListener childListener = new LayoutChildListener(this);

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
        // Removing first means a repeated attach cannot leave two copies of the listener on the
        // view.
        recyclerView.removeOnChildAttachStateChangeListener(childListener);
        recyclerView.addOnChildAttachStateChangeListener(childListener);
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Delegates without change and reports the superclass's consumed distance.
        return super.scrollHorizontallyBy(dx, recycler,state );
    }

    @Override
    public int scrollVerticallyBy(int dy,RecyclerView.Recycler recycler,RecyclerView.State state){
        // In horizontal orientation vertical scroll requests return 0 pixels consumed.
        if (getOrientation() == HORIZONTAL) {
            return 0;
        }
        return super.scrollVerticallyBy(dy, recycler,state );
    }

    /**
     * An empty body, so scroll-state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(int state) {

    }

    /**
     * The superclass receives null as its context. Access is limited to subclasses and this
     * package.
     */
    protected PagerSnapLayoutManager() {
        super(null);
    }
}
