// Stand-in for the Google consent SDK (not rebuilt): it keeps the status that was set and reports
// it, UNKNOWN until one is set; where the user is cannot be told, so
// isRequestLocationInEeaOrUnknown() answers true.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Whether the user may be in the European Economic Area. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(status);
    }

    public void setConsentStatus(ConsentStatus status) {
        this.status = status;
    }
}
