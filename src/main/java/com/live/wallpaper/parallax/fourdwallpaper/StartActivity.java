/*
 * Launch screen. If FourDActivity is already visible, it forwards there and finishes without
 * showing its own layout. Otherwise it shows the layout, logs a first-open event, displays the app
 * name and version, and posts an ExitTransitionTask to run after 2000 ms.
 */
package com.live.wallpaper.parallax.fourdwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.live.wallpaper.parallax.MyApp;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;
import com.live.wallpaper.parallax.util.analytics.Analytics;

import app.wallpaper.ui.ExitTransitionTask;

public class StartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (MyApp.fourDVisible) {
            Intent intent = new Intent(this, FourDActivity.class);
            startActivity(intent);
            finish();
            // Returning here keeps the layout from being set on an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_start);
        Analytics.getInstance().logEvent("first_open_page_show");
        TextView textView = findViewById(R.id.tv_version);
        // Displays text such as "<app name> V 1.2.3".
        textView.setText(getResources().getText(R.string.app_name) + " V " + AppUtils.getVersionName(this));
        // Posted on the decor view, so the task runs on the main thread two seconds later.
        getWindow().getDecorView().postDelayed(new ExitTransitionTask(this), 2000L);
    }


}
