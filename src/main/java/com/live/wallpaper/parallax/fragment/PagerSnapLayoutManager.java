package com.live.wallpaper.parallax.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.r.a.z;

import ui.widget.pager.snap.listener.PagerChildAttachListener;

public class PagerSnapLayoutManager extends LinearLayoutManager {
    public z snapHelper;

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        snapHelper.a(view);
        view.addOnChildAttachStateChangeListener(new PagerChildAttachListener(this));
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
        return mOrientation == HORIZONTAL ? 0 : scrollBy(dy, recycler, state);
    }

    protected PagerSnapLayoutManager() {
        super(null);
    }

}
