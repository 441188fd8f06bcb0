/*
 * Callbacks for a file download: the saved file, a failure message, or a percentage.
 */
package com.live.wallpaper.parallax.network.download;

import java.io.File;

public interface DownloadListener {

    public void onSuccess(File file);

    public void onFailure(String msg);

    public void onProgress(int progress);
}
