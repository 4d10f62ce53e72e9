// Stand-in for the Google consent SDK (not rebuilt): it keeps the status that was set and reports
// it, UNKNOWN until one is set; where the user is cannot be told, so
// isRequestLocationInEeaOrUnknown() answers true.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
