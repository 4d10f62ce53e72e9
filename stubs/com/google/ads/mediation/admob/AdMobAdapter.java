// Stand-in for the AdMob mediation adapter (ad services are not rebuilt): only its class names
// the extras of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
