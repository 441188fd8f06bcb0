package com.live.wallpaper.parallax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.fourdwallpaper.StartActivity;
import com.live.wallpaper.parallax.sumabi.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        ContentServer.startAsProxy();
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("SPLASH " + ((TextView) a.findViewById(R.id.tv_version)).getText());
        FourDActivity f = Robolectric.buildActivity(FourDActivity.class).setup().get();
        TabLayout t = f.findViewById(R.id.tabLayout);
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("TABS " + t.getTabCount() + " " + t.getTabAt(0).getText());
        assertEquals(4, t.getTabCount());
    }
}
