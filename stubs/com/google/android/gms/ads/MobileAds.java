// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
