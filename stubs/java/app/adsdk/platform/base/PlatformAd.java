// Stand-in for the ads library's loaded platform ad: only release(), which does nothing here.
package app.adsdk.platform.base;

public class PlatformAd {
    public void release() {
    }
}
