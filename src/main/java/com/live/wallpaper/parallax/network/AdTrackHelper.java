/*
 * Sends ad click tracks after a short delay so that a cancelled touch can stop them. Each post
 * builds fresh AdTrackData, wraps it in a TrackThread and runs it on a new thread. The runnable
 * waits out its delay in 10 ms steps while checking a cancel flag, then posts through the shared
 * Retrofit, and the reply goes to AdStrategyManager's callback. cancelTrack stops the latest
 * pending track and takes back the click counted for it.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdTrackHelper {

    public static final String TAG = "AdTrackHelper";
    public AdTrackData data;

    /**
     * Holds only the latest post, so cancelTrack reaches only that one.
     */
    public TrackThread trackThread;

    public final Context context;

    public AdTrackHelper(Context context) {
        this.context = context;
        data = new AdTrackData(context);
    }

    public void cancelTrack() {
       if (trackThread != null) {
           trackThread.cancel();
       }
        // Runs even when nothing is pending, because AdStrategyManager itself checks whether the
        // last click was counted.
        AdStrategyManager.getInstance().removeLastInvalidClickCount();
    }

    public void postTrack(String title, String clickArea, String adid) {
        postTrackDelay(title, clickArea, adid, 0);
    }

    public void postTrackDefaultDelayTime(String title, String clickArea, String adid) {
        postTrackDelay(title, clickArea, adid, TRACK_DELAY_TIME);
    }

    public void postTrackDefaultDelayTime(String title, String clickArea, String adid, String type) {
        postTrackDelay(title, clickArea, adid, type, TRACK_DELAY_TIME);
    }

    public void postTrackDelay(String title, String clickArea, String adid, long delayTime) {
        // Each post gets its own data, since an earlier track may still be waiting to send its own.
        data = new AdTrackData(context);
        data.adId = adid;
        data.clickarea = clickArea;
        data.title = title;
        data.curTime = AdUtil.getCurTime();
        // The delay counts from the runnable's construction here, so any time before the thread
        // starts is part of it.
        trackThread = new TrackThread().setTrackData(data).setDelayTime(delayTime);
        new Thread(trackThread).start();
    }

    public void postTrackDelay(String title, String clickArea, String adid, String type, long delayTime) {
        data = new AdTrackData(context);
        data.adId = adid;
        data.clickarea = clickArea;
        data.title = title;
        data.curTime = AdUtil.getCurTime();
        trackThread = new TrackThread().setTrackData(data).setDelayTime(delayTime);
        new Thread(trackThread).start();
    }

    /**
     * Default delay in milliseconds; this mutable static is read by the TrackThread constructor
     * and by postTrackDefaultDelayTime.
     */
    public static int TRACK_DELAY_TIME = 200;

    static class TrackThread implements Runnable {
        /**
         * volatile so that a cancel from the caller's thread is seen by the waiting thread.
         */
        public volatile boolean isCanceled = false;
        public long curTime;
        public long delayTime;
        public AdTrackData data;

        public TrackThread() {
            curTime = System.currentTimeMillis();
            delayTime = TRACK_DELAY_TIME;
        }

        public TrackThread setTrackData(AdTrackData data) {
            this.data = data;
            return this;
        }

        public TrackThread setDelayTime(long time) {
            delayTime = time;
            return this;
        }

        public void cancel() {
            isCanceled = true;
        }
        @Override
        public void run() {
            long current = System.currentTimeMillis();
            // With a delay of 200, the loop checks the flag about every 10 ms until 200 ms have
            // passed; with a delay of 0 it never runs.
            while (current - curTime < delayTime) {
                if (isCanceled) {
                    Log.i(TAG, "cancel track");
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt does not end the wait; the loop just continues.
                    Log.e(TAG, "sleep e");
                }
                current = System.currentTimeMillis();
            }

            // This is the last check before sending, so a cancel after it no longer stops the
            // post.
            if (isCanceled) {
                Log.i(TAG, "cancel track");
                return;
            }

            Log.i(TAG, "post track " + data.toString());

            Retrofit retrofit = AdRetrofitManager.getInstance();

            AdTrackRequest trackRequest = retrofit.create(AdTrackRequest.class);
            Call<AdStrategyData> call = trackRequest.postTrack(data);
            // Sends asynchronously, and the reply updates AdStrategyManager's clickable flag
            // through its callback.
            call.enqueue(AdStrategyManager.getInstance().getCallback());
        }
    }
}
