// Stand-in for the Audience Network SDK (ad services are not rebuilt): no ad ever loads.
package com.facebook.ads;

public class AdError {
}
