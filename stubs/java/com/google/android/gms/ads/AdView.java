// Stand-in for the Mobile Ads banner view: an empty FrameLayout; destroy() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty here; the real destroy releases the ad view.
     */
    public void destroy() {
    }
}
