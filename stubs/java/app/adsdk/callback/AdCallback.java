// Stand-in for the ads library's ad listener: the events the app's listeners implement.
package app.adsdk.callback;

public interface AdCallback {
    void onAdLoaded();

    void onAdClosed(Object runnable);

    void onAdError(String adError, int errorCode);

    void onAdClicked();
}
