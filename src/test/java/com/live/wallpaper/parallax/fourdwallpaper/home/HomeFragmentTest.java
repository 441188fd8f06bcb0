/*
 * Tests the home tab: the list loaded through the proxy, its paging layout manager and snap
 * helper, and opening the preview for a tapped row. It also covers the error text when the server
 * answers 500, and the paging layout manager on its own in a plain activity. home builds the main
 * activity and returns its first pager fragment.
 */
package com.live.wallpaper.parallax.fourdwallpaper.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.adapter.TitleListAdapter;
import com.live.wallpaper.parallax.fourdwallpaper.*;
import com.live.wallpaper.parallax.fourdwallpaper.threed.ThreeDPreViewActivity;
import com.live.wallpaper.parallax.network.entity.ThreeDWallpaperItem.DataBeanX.DataBean;
import com.live.wallpaper.parallax.sumabi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class HomeFragmentTest extends AppTestBase {

    static HomeFragment home() {
        return (HomeFragment) Robolectric.buildActivity(FourDActivity.class).setup().get().pagerAdapter.fragments.get(0);
    }

    @Test
    public void listsAndOpensPreview() throws Exception {
        var home = home();
        RecyclerView rv = home.getView().findViewById(R.id.recycler_view);
        // Waits until row 0 is bound, which needs both the network reply and a layout pass.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        TextView first = (TextView) rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Ocean", first.getText().toString());
        assertTrue(rv.getLayoutManager() instanceof PagerSnapLayoutManager);
        assertTrue(rv.getOnFlingListener() instanceof PagerSnapHelper);
        // The home list's manager consumes none of a vertical scroll of 100.
        assertEquals(0, rv.getLayoutManager().scrollVerticallyBy(100, null, null));

        first.performClick();
        // The tap starts the preview for a result, passing the tapped item as a parcelable along
        // with its position 0.
        var started = shadowOf(home.getActivity()).getNextStartedActivityForResult();
        assertEquals(ThreeDPreViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Ocean", ((DataBean) started.intent.getParcelableExtra("wallpaper")).getTitle());
        assertEquals(0, started.intent.getIntExtra("position", -1));
    }

    @Test
    public void failedRequestShowsError() throws Exception {
        // Every path now answers 500 with no body; -1 means no response body in the JDK http
        // server.
        server.server.removeContext("/");
        server.server.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        try {
            var home = home();
            TextView error = home.getView().findViewById(R.id.tv_error);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.fourd_network_error), error.getText().toString());
        } finally {
            // Restored in finally so that later tests get the usual content.
            server.server.removeContext("/");
            server.server.createContext("/", server::handle);
        }
    }

    @Test
    public void pagerSnapLayoutManagerScrollsWhenVertical() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        PagerSnapLayoutManager lm = new PagerSnapLayoutManager() {};
        // The snap helper is set before the manager is attached, and the check below expects it to
        // be installed as the list's fling listener.
        lm.snapHelper = new PagerSnapHelper();
        rv.setLayoutManager(lm);
        // Fifty rows titled x, with a no-op click handler, give enough height to scroll.
        rv.setAdapter(new TitleListAdapter<>(Collections.nCopies(50, "x"), s -> s, p -> {}));
        a.setContentView(rv);
        // Idling runs the layout pass, so the scroll below has rows to move.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(lm.snapHelper, rv.getOnFlingListener());
        rv.scrollBy(0, 500);
        // A 500 pixel vertical scroll moves past the first row.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
    }
}
