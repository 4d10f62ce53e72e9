/*
 * Checks what Splash does with the purchase state and the device data. When ad removal is not
 * owned, show_ads is set, an interstitial is created and MainActivity starts only after a delay.
 * When it is owned, MainActivity starts at once with no ad object. When sistema_atual is empty, an
 * error alert is shown and the app closes without going on.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashTest extends AppTest {

    @Test
    public void unpaidKeepsAdsAndOpensMainWithTheSeededDeviceWhenTheAdsTimeOut() throws Exception {
        final Splash splash = started(Robolectric.buildActivity(Splash.class));
        // Unpaid, show_ads is stored as true and the interstitial field is created.
        assertTrue(prefs().getBoolean("show_ads", false));
        assertTrue(splash.interstitial != null);

        waitFor(() -> splash.findViewById(R.id.img_logo) != null);
        // Nothing has started 6 s after the logo shows, and MainActivity has started by 11 s, so
        // the ad wait ends within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The data loaded on the way to main starts with the seeded device 5190.
        assertEquals(5190, AppDataManager.getInstance(context()).getControls().get(0).getControlCode());
    }

    @Test
    public void paidAdRemovalOpensMainAtOnceWithNoAdObjects() throws Exception {
        // Ownership is set before the activity starts, because Splash reads it during launch.
        BillingStore.setOwned(true);
        final Splash splash = started(Robolectric.buildActivity(Splash.class));

        assertFalse(prefs().getBoolean("show_ads", true));
        assertNull(splash.interstitial);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoControlDataShowsTheMessageAndCloses() throws Exception {
        // Emptying sistema_atual before launch makes Splash find no device to load.
        database().delete("sistema_atual", null, null);
        final Splash splash = started(Robolectric.buildActivity(Splash.class));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.e_sincronize_text09), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's work before the finish is checked; no next
        // activity is started.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
