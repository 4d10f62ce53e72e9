/*
 * Checks the first-launch notice that comes before Splash. The continue button stays disabled and
 * blank until the terms box is ticked. Continuing stores primeiro_acesso as false and hands over
 * to Splash, so later launches skip the notice. While consent is unknown, ticking also asks for an
 * ads choice, which sets the consent status and the npa preference.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PreSplashTest extends AppTest {

    private PreSplash launch() {
        return started(Robolectric.buildActivity(PreSplash.class));
    }

    @Test
    public void agreeingToTheNoticeStoresItAndOpensSplashThenLaterLaunchesSkipIt() {
        PreSplash notice = launch();
        TextView terms = notice.findViewById(R.id.tmsg);
        Button ok = notice.findViewById(R.id.tbutton);
        assertTrue(terms.getText().toString().startsWith("Termos de uso"));
        // Until the box is ticked the button has no text and cannot be pressed.
        assertEquals("", ok.getText().toString());
        assertFalse(ok.isEnabled());

        ((CheckBox) notice.findViewById(R.id.tcheckBox)).setChecked(true);
        // Ticking gives the button its e_teclas_text48 label.
        assertEquals(notice.getString(R.string.e_teclas_text48), ok.getText().toString());
        ok.performClick();

        // Continuing stores primeiro_acesso as false, starts Splash and finishes the notice.
        assertFalse(prefs().getBoolean("primeiro_acesso", true));
        assertEquals(Splash.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());

        PreSplash later = launch();
        assertEquals(Splash.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // On a later launch the notice layout is never set, so tmsg is not found and Splash starts
        // at once.
        assertNull(later.findViewById(R.id.tmsg));
    }

    @Test
    public void untickingDisablesContinueAndTheLinksOpenABrowser() {
        PreSplash notice = launch();
        CheckBox agree = notice.findViewById(R.id.tcheckBox);
        agree.setChecked(true);
        agree.setChecked(false);
        // Unticking after a tick disables the button again.
        assertFalse(notice.findViewById(R.id.tbutton).isEnabled());

        notice.findViewById(R.id.link).performClick();
        Intent browser = shadowOf(notice).getNextStartedActivity();
        // Each link opens a view intent for its string resource URL.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(notice.getString(R.string.prc_link1), browser.getDataString());
        notice.findViewById(R.id.link2).performClick();
        assertEquals(notice.getString(R.string.prc_link2), shadowOf(notice).getNextStartedActivity().getDataString());
    }

    @Test
    public void withConsentUnknownATickAsksForItAndTheChoiceSetsStatusAndNpa() {
        PreSplash notice = launch();
        CheckBox agree = notice.findViewById(R.id.tcheckBox);

        agree.setChecked(true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(notice.getString(R.string.consent_text), shadowOf(prompt).getMessage());
        // The negative button picks non-personalized ads; idle() runs the pending work before the
        // status and npa are read.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertSame(ConsentStatus.NON_PERSONALIZED, consentStatus());
        assertTrue(prefs().getBoolean("npa", false));

        // Unticking and ticking again, then choosing the positive button, switches to personalized
        // ads and clears npa.
        agree.setChecked(false);
        agree.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSame(ConsentStatus.PERSONALIZED, consentStatus());
        assertFalse(prefs().getBoolean("npa", true));
    }

    @Test
    public void withConsentKnownATickAsksNothing() {
        ConsentInformation.getInstance(context()).setConsentStatus(ConsentStatus.PERSONALIZED);
        PreSplash notice = launch();
        ((CheckBox) notice.findViewById(R.id.tcheckBox)).setChecked(true);
        // With a status already known, ticking shows no alert at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
