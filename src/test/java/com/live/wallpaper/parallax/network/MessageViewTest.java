/*
 * Exercises three behaviours of RedMessageView: the random badge number, the view showing again on
 * a timer after it is hidden, and the removal of its pending message when the hosting activity is
 * destroyed. Both badge views also draw onto a small bitmap canvas. Time moves only by idling the
 * main looper's shadow, so the delay is checked without real waiting.
 */
package com.live.wallpaper.parallax.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.live.wallpaper.parallax.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

public class MessageViewTest extends AppTestBase {
    @Test
    public void badges() {
        Context c = RuntimeEnvironment.getApplication();
        RedMessageView red = new RedMessageView(c);
        Set<Integer> seen = new TreeSet<>();
        // Over 500 draws a value among nine is very unlikely to be missed; the set must be exactly
        // 1 to 9, so a 0 or a 10 fails the test.
        for (int i = 0; i < 500; i++) {
            red.changeMessage();
            seen.add(red.num);
        }
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", seen.toString());
        red.setVisibility(View.GONE);
        // One minute short of two days the view must still be hidden, and it must be visible once
        // that minute has passed, which pins the delay at two days.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2).minusMinutes(1));
        assertEquals(View.GONE, red.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, red.getVisibility());
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        red.draw(canvas);
        new NewMessageView(c).draw(canvas);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        RedMessageView shown = new RedMessageView(screen.get());
        screen.get().setContentView(shown);
        shown.setVisibility(View.GONE);
        screen.destroy();
        // Destroying the screen must remove the queued RED_MESSAGE, so the handler no longer holds
        // a message for a view whose activity is gone.
        assertFalse(shown.handler.hasMessages(AbsMessageView.RED_MESSAGE));
    }
}
