// Stand-in for the app store's billing service (not rebuilt): it knows of no purchase, so every
// product is reported as not owned. Only a test's own call to setOwned changes that.
package com.android.vending.billing;

public class BillingStore {

    public interface OwnedListener {
        /** ok is false when the store could not be asked. */
        void onOwnedResult(boolean ok, boolean owned);
    }

    private static boolean owned = false;

    public static void setOwned(boolean value) {
        owned = value;
    }

    public static void queryOwned(String productId, OwnedListener listener) {
        listener.onOwnedResult(true, owned);
    }
}
