/*
 * Checks the click rules kept by the AdStrategyManager singleton, the delayed tracking posts of
 * AdTrackHelper, the touch handling of AdCancelTrackHelper, the every-Nth counter of
 * AdTimesManager and the key states of AdGrayController. These singletons keep their preferences
 * between calls, so each test writes the keys it reads before it reads them. count() reads the
 * click count under CLICKED_COUNT and gives -1 if the key is missing.
 */
package com.live.wallpaper.parallax.network;

import static android.view.MotionEvent.*;
import static com.live.wallpaper.parallax.network.AdStrategyManager.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.live.wallpaper.parallax.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

public class AdRulesTest extends AppTestBase {
    Context app = RuntimeEnvironment.getApplication();
    AdStrategyManager m = AdStrategyManager.getInstance();

    static MotionEvent ev(int action, float x) {
        // Down time and event time are 0 and y is fixed at 10, so tests change only the action and
        // x.
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }

    int count() {
        return m.preferences.getInt(CLICKED_COUNT, -1);
    }

    @Test
    public void initResetsCountAfterOneDay() {
        // With preferences cleared and clickable false, init() must set both again: the test
        // expects clickable to be true and reads preferences after it.
        m.preferences = null;
        m.setClickable(false);
        m.init(app);
        assertTrue(m.clickable);
        assertEquals(2000, m.getDefaultClickDuration());
        long now = System.currentTimeMillis();
        // A start that is one day plus 1000 ms old must make init() reset the count from 3 to 0
        // and move the start to now or later; a start only 1000 ms old must leave the count of 3
        // as it is.
        m.preferences.edit().putLong(CLCIK_START, now - ONE_DAY - 1000).putInt(CLICKED_COUNT, 3).commit();
        m.init(app);
        assertEquals(0, count());
        assertTrue(m.preferences.getLong(CLCIK_START, 0) >= now);
        m.preferences.edit().putLong(CLCIK_START, now - 1000).putInt(CLICKED_COUNT, 3).commit();
        m.init(app);
        assertEquals(3, count());
    }

    @Test
    public void clickRuleAndCount() {
        m.preferences.edit().putInt(CLICKED_COUNT, 0).commit();
        MotionEvent down = ev(ACTION_DOWN, 0);
        // With clickable off, an UP event is still accepted and a DOWN is not; with clickable on,
        // DOWN is accepted until the count reaches the click number 2.
        m.setClickable(false).setClickNum(2);
        assertTrue(m.isAdClickable(ev(ACTION_UP, 0)));
        assertFalse(m.isAdClickable(down));
        m.setClickable(true);
        assertTrue(m.isAdClickable(down));
        // removeLastInvalidClickCount must not take the count below 0: at 0 it stays 0, and from 1
        // two calls give 0.
        m.removeLastInvalidClickCount();
        assertEquals(0, count());
        assertTrue(m.isAdClickable(down));
        m.addClickCount(down);
        assertEquals(1, count());
        m.removeLastInvalidClickCount();
        m.removeLastInvalidClickCount();
        assertEquals(0, count());
        m.addClickCount(down);
        m.addClickCount(down);
        assertFalse(m.isAdClickable(down));
        // Once two clicks have reached the click number, this call is expected to leave the count
        // at 2.
        m.removeLastInvalidClickCount();
        assertEquals(2, count());
    }

    @Test
    public void trackPostedUnlessCancelled() throws Exception {
        m.setClickable(false);
        AdTrackHelper cancelled = new AdTrackHelper(app);
        // The cancelled helper's post, due after 100 ms, must never reach the server; the 300 ms
        // post must not arrive before its delay.
        cancelled.postTrackDelay("t1-cut", "a", "x", 100);
        cancelled.cancelTrack();
        long t0 = System.currentTimeMillis();
        new AdTrackHelper(app).postTrackDelay("t1-title", "banner", "ad7", 300);
        // The tracking endpoint answers with adClick 1, and the manager's clickable turning true
        // again shows that the 300 ms post was answered.
        waitFor(() -> m.clickable);
        assertTrue(System.currentTimeMillis() - t0 >= 300);
        String posts = server.requests.toString();
        assertTrue(posts.contains("POST http://tracking.example/adslog/log {\"title\":\"t1-title\""));
        assertTrue(posts.contains("\"adId\":\"ad7\",\"clickarea\":\"banner\""));
        assertFalse(posts.contains("t1-cut"));
        new AdTrackHelper(app).postTrackDefaultDelayTime("t1-typed", "native", "ad8", "native");
        waitFor(() -> server.requests.toString().contains("t1-typed"));
        assertTrue(server.requests.toString().contains("\"adId\":\"ad8\",\"clickarea\":\"native\""));
        AdStrategyData off = new AdStrategyData();
        off.adClick = 0;
        // A strategy with adClick 0, passed to the callback without a call, must switch clicking
        // off.
        m.getCallback().onResponse(null, Response.success(off));
        assertFalse(m.clickable);
    }

    @Test
    public void cancelOrMovePastSlop() {
        AdCancelTrackHelper c = new AdCancelTrackHelper(app);
        // A move of up to the touch slop from the DOWN point is not a cancel, while one pixel more
        // or an ACTION_CANCEL is: from 10, a move to 10 + slop gives false and a move to 11 + slop
        // gives true.
        int slop = ViewConfiguration.get(app).getScaledTouchSlop();
        assertFalse(c.handleTouchEvent(ev(ACTION_DOWN, 10)));
        assertFalse(c.handleTouchEvent(ev(ACTION_MOVE, 10 + slop)));
        assertTrue(c.handleTouchEvent(ev(ACTION_MOVE, 11 + slop)));
        assertTrue(c.handleTouchEvent(ev(ACTION_CANCEL, 10)));
    }

    @Test
    public void everyNthTime() {
        AdTimesManager t = AdTimesManager.getInstance();
        String k = "t1_times";
        // With the key removed and time 1, isTimes is false after one increase and true after two;
        // after a third increase, setting time 2 makes it false, and one more increase makes it
        // true.
        t.mPrefs.edit().remove(k).commit();
        t.setTime(k, 1);
        t.increase(k);
        assertFalse(t.isTimes(k));
        t.increase(k);
        assertTrue(t.isTimes(k));
        t.increase(k);
        t.setTime(k, 2);
        assertFalse(t.isTimes(k));
        t.increase(k);
        assertTrue(t.isTimes(k));
    }

    @Test
    public void grayKeysUntilReleased() {
        AdGrayController g = AdGrayController.getInstance();
        // Every key starts false and a state that is set reads back, but the empty key must read
        // true even after it is set false.
        g.getKeys().forEach(key -> assertFalse(g.getDefaultState(key)));
        String k = AdGrayController.CLICK_THEME_AD;
        g.setControllerState(k, true);
        assertTrue(g.getDefaultState(k));
        g.setControllerState(k, false);
        assertFalse(g.getDefaultState(k));
        g.setControllerState("", false);
        assertTrue(g.getDefaultState(""));
    }
}
