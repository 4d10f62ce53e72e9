// Stand-in for the Audience Network SDK (ad services are not rebuilt): no ad ever loads.
// A banner: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
