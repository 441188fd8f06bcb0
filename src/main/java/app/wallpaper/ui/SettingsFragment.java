/*
 * Settings screen. onActivityCreated binds the views, loads a native ad and shows the app version.
 * It then seeds both seek bars from the "moving_range" and "moving_speed" preferences and hands
 * them to MovingRangeListener and MovingSpeedListener. Those listeners write back through the
 * static accessors, which read appPrefs, rangeText and speedText. The fragment itself handles
 * clicks on the rating row and the privacy text.
 */
package app.wallpaper.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dolphin.ads.view.NativeNoControllView;
import com.live.wallpaper.parallax.fourdwallpaper.FourDActivity;
import com.live.wallpaper.parallax.sumabi.R;
import com.live.wallpaper.parallax.util.AppUtils;

import app.adsdk.config.AdUnit;
import app.wallpaper.util.AppPrefs;
import com.live.wallpaper.parallax.util.analytics.Analytics;

import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    public SeekBar rangeSeekBar;
    public SeekBar speedSeekBar;
    public TextView rangeText;
    public TextView speedText;
    public TextView versionText;
    public TextView privacyText;
    public FrameLayout ratingLayout;
    public NativeNoControllView nativeAdContainer;
    public AppPrefs appPrefs;

    public SettingsFragment() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cast requires the host activity to be FourDActivity.
            case R.id.rating_layout:
                Analytics.getInstance().logEvent("setting_page_rate_us_cilck");
                ((FourDActivity) getActivity()).showRatingDialog(false);
                return;
            case R.id.tv_privacy:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.privacy_url)));
                // With no app to open the URL, the click has no effect; the
                // ActivityNotFoundException is only printed.
                try {
                    startActivity(intent, null);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Analytics.getInstance().logEvent("setting_page_show");
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("is_vip_user");
        }
        // The view exists by now, so findView returns the inflated widgets; a missing id would
        // give null and fail at its first use below.
        this.rangeSeekBar = findView(R.id.sb_range);
        this.speedSeekBar = findView(R.id.sb_speed);
        this.rangeText = findView(R.id.tv_range);
        this.speedText = findView(R.id.tv_speed);
        this.versionText = findView(R.id.tv_version);
        this.privacyText = findView(R.id.tv_privacy);
        this.ratingLayout = findView(R.id.rating_layout);
        this.ratingLayout.setOnClickListener(this);
        this.nativeAdContainer = findView(R.id.fl_native_ad_container);
        this.nativeAdContainer.setAdLayout(R.layout.layout_native_ad_setting, AppUtils.getAdViewBinder());
        // Devices without a gyroscope do not see the rating row.
        if (!AppUtils.hasGyroscope()) {
            this.ratingLayout.setVisibility(View.GONE);
        }
        // Native ad units come from the settings-specific string resources, with two slots left
        // empty.
        List<AdUnit> nativeAdUnits = AppUtils.getAdUnits(getString(R.string.gms_native_setting), getString(R.string.fb_native_setting), "", "", false);
        this.nativeAdContainer.loadAd(getActivity(), AppUtils.getAdPlacement("1001", 1, nativeAdUnits), null);
        this.appPrefs = AppPrefs.getInstance();
        // Builds "<app name> V <version name>".
        StringBuilder sb = new StringBuilder();
        sb.append(getText(R.string.app_name));
        sb.append(" V ");
        sb.append(AppUtils.getVersionName(getContext()));
        this.versionText.setText(sb.toString());
        // Underlined, so the privacy text reads as a link.
        this.privacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.privacyText.setOnClickListener(this);
        // Both settings default to 10 when they have never been saved.
        int rangeValue = this.appPrefs.preferences.getInt("moving_range", 10);
        int speedValue = this.appPrefs.preferences.getInt("moving_speed", 10);
        this.rangeSeekBar.setProgress(rangeValue);
        this.speedSeekBar.setProgress(speedValue);
        this.rangeText.setText(String.valueOf(rangeValue));
        this.speedText.setText(String.valueOf(speedValue));
        // The listeners are attached after the initial setProgress calls, so seeding the bars
        // writes nothing back.
        this.rangeSeekBar.setOnSeekBarChangeListener(new MovingRangeListener(this));
        this.speedSeekBar.setOnSeekBarChangeListener(new MovingSpeedListener(this));
    }

    /**
     * Static accessors used by the seek bar listeners; each returns null before onActivityCreated.
     */
    public static AppPrefs getAppPrefs(SettingsFragment settingsFragment) {
        return settingsFragment.appPrefs;
    }

    public static TextView getRangeText(SettingsFragment settingsFragment) {
        return settingsFragment.rangeText;
    }

    public static TextView getSpeedText(SettingsFragment settingsFragment) {
        return settingsFragment.speedText;
    }
}
