// Stand-in for the ads library's ad unit config: holds one platform name and its unit id.
package app.adsdk.config;

public class AdUnit {
    public String platform;
    public String unitId;

    public AdUnit(String platform, String unitId) {
        this.platform = platform;
        this.unitId = unitId;
    }
}
