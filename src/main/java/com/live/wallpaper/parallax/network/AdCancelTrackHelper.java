/*
 * Decides whether a touch that may become an ad click should cancel its tracking. ACTION_DOWN
 * records the raw start point, and a later cancel, or a move beyond the system touch slop on
 * either axis, returns true.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AdCancelTrackHelper {

    public int minDis;
    public float x;
    public float y;

    public AdCancelTrackHelper(Context context) {
        minDis = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     *
     * @param e the touch event
     * @return true if the touch was cancelled or moved beyond the touch slop, else false
     */
    public boolean handleTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = e.getRawX();
            y = e.getRawY();
            return false;
        }

        if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return true;
        }

        // With a slop of 8, a down at (100, 100) and a move to (105, 109) returns true because 9 >
        // 8 on the y axis; ACTION_UP always returns false.
        return e.getActionMasked() == MotionEvent.ACTION_MOVE &&
                (Math.abs(e.getRawX() - x) > minDis || Math.abs(e.getRawY() - y) > minDis);
    }

}
