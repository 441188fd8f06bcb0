// Stand-in for the ads library's placement config: holds a placement key, its ad count and its units.
package app.adsdk.config;

import java.util.List;

public class AdPlacement {
    public String key;
    public int count;
    public List<AdUnit> units;

    public AdPlacement(String key, int count, List<AdUnit> units) {
        this.key = key;
        this.count = count;
        this.units = units;
    }
}
