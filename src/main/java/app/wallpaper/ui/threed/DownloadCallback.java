/*
 * Each layer's outcome sets that layer's own bit in the activity's downloadMask on success, or in
 * its failMask on failure, then asks the activity to check whether all layers are done. Progress
 * is stored per index, and the bar shows the sum of all three.
 */
package app.wallpaper.ui.threed;

import com.live.wallpaper.parallax.fourdwallpaper.threed.ThreeDPreViewActivity;
import com.live.wallpaper.parallax.network.download.DownloadListener;

import java.io.File;

/**
 * Reports one layer's download (index 0 to 2) to the preview screen.
 */
public class DownloadCallback implements DownloadListener {

    public final ThreeDPreViewActivity activity;
    public final int index;

    public DownloadCallback(ThreeDPreViewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(File file) {
        // Bits never clear here. Index 2 sets bit 4, so once all three layers succeed the mask is
        // 1 + 2 + 4 = 7.
        activity.downloadMask |= 1 << index;
        activity.checkDownloadComplete();
    }

    @Override
    public void onFailure(String msg) {
        activity.failMask |= 1 << index;
        activity.checkDownloadComplete();
    }

    @Override
    public void onProgress(int progress) {
        // The bar's max is 300: the three layers' percentages added up.
        activity.progressArray.put(index, progress);
        // Example: with the layers at 100, 50 and 0 percent, the bar reads 150.
        activity.progressBar.setProgress(activity.progressArray.get(0) + activity.progressArray.get(1) + activity.progressArray.get(2));
    }
}
