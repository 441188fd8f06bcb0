// Stand-in for the rewarded video ad: show() shows nothing and posts onRewardedVideoAdClosed() to the main looper; it never rewards.
package app.wallpaper.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardedAdManager {

    public interface RewardCallback {
        void onUserEarnedReward();

        void onRewardedVideoAdClosed();
    }

    public static void show(Activity activity, RewardCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onRewardedVideoAdClosed);
    }
}
