/*
 * Covers menu items 3 and 4 of MainActivity and the SettingsActivity screen. Item 3 is the TV link
 * list and item 4 is the general settings checkboxes. The tests check what each choice writes: the
 * tv_vinculada and byte_escova preferences, the npa preference, the consent status, and the
 * settings cached in AppDataManager. Results that normally go between activities are passed back
 * by hand with receiveResult.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The screens that MainActivity's menu opens: TV link, general settings and settings. */
public class DialogsTest extends AppTest {

    @Test
    public void tvLinkListsTvsAndHomeTheatersAndLinksTheChosenOne() {
        // Adds one device in group 1 and one in group 6; both are listed. Row 3 is the
        // e_vinculaTv_text05 entry.
        addDevice(1001, 1);
        addDevice(6001, 6);
        prefs().edit().putInt("tv_vinculada", 1001).apply();
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class));

        shadowOf(main).clickMenuItem(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.config_list);
        assertEquals(4, list.getCount());
        assertEquals("LG 32LB", list.getItemAtPosition(0));
        assertEquals("Samsung HT-J", list.getItemAtPosition(1));
        assertEquals(main.getString(R.string.e_vinculaTv_text05), list.getItemAtPosition(3));
        // The already linked device 1001 comes preselected at position 0.
        assertEquals(0, list.getCheckedItemPosition());

        shadowOf(list).performItemClick(1);
        dialog.findViewById(R.id.config_list_button).performClick();
        // Confirming row 1 stores 6001 both in the preferences and in AppDataManager's settings,
        // then shows the e_vinculaTv_text03 confirmation.
        assertEquals(6001, prefs().getInt("tv_vinculada", 0));
        assertEquals(6001, AppDataManager.getInstance(context()).getSettings().getLinkedTvId());
        assertEquals(main.getString(R.string.e_vinculaTv_text03), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aTvSetUpFromTheLinkDialogBecomesTheLinkedOneOnMain() throws Exception {
        // No TV is added here, so confirming row 0 starts ConfiguraControle for group 1 and brand
        // 1 instead of linking a device.
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class));
        shadowOf(main).clickMenuItem(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(R.id.config_list)).performItemClick(0);
        dialog.findViewById(R.id.config_list_button).performClick();

        ShadowActivity.IntentForResult setupIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, setupIntent.intent.getIntExtra("cod_grupo", 0));
        assertEquals(1, setupIntent.intent.getIntExtra("cod_marca", 0));
        ConfiguraControle setup = started(Robolectric.buildActivity(ConfiguraControle.class, setupIntent.intent));
        // Samsung's first code is accepted at once, so the saved device is Samsung UN40.
        ConfiguraControleTest.choose(setup, "Samsung");
        setup.findViewById(R.id.qualificar).performClick();
        setup.findViewById(R.id.qualificar_yes).performClick();

        // The two activities run separately here, so the setup screen's result code and intent are
        // handed to main by hand. Main then selects the new TV in its spinner.
        shadowOf(main).receiveResult(setupIntent.intent, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        assertEquals("Samsung UN40", ((Spinner) main.findViewById(R.id.devices)).getSelectedItem());
    }

    @Test
    public void generalSettingsStoreByteEscovaAndTheFlags() throws Exception {
        // byte_escova is 4+2 = 6. Bit 1 is clear, so the first box starts unchecked; bit 2 is set,
        // so the second starts checked.
        prefs().edit().putInt("byte_escova", 4 + 2).apply();
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class));
        shadowOf(main).clickMenuItem(4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox first = dialog.findViewById(R.id.checkBox);
        CheckBox second = dialog.findViewById(R.id.checkBox2);
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());

        first.performClick();
        // Ticking the first box adds bit 1, giving 6 + 1 = 7. Unticking the second clears bit 2,
        // giving 7 − 2 = 5.
        assertEquals(7, prefs().getInt("byte_escova", 0));
        second.performClick();
        assertEquals(5, prefs().getInt("byte_escova", 0));

        // Resetting AppDataManager's instance field makes getInstance build its settings anew from
        // the stored byte. Otherwise the settings read when main started would be returned.
        clear(AppDataManager.class, "instance");
        boolean[] flags = AppDataManager.getInstance(context()).getSettings().getFlags();
        // For 5 the flags read index 7 = bit 1 set, index 6 = bit 2 clear, index 5 = bit 4 set, so
        // index 7−k holds bit k.
        assertTrue(flags[7]);
        assertFalse(flags[6]);
        assertTrue(flags[5]);

        dialog.findViewById(R.id.setup_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsSwitchesStayOppositeAndStoreNpaAndTheConsent() {
        SettingsActivity settings = started(Robolectric.buildActivity(SettingsActivity.class));
        SwitchCompat relevant = settings.findViewById(R.id.seeRelevantsAds);
        SwitchCompat generic = settings.findViewById(R.id.seeNotRelevantsAds);
        // show_ads has not been set to false here, and the switch rows are shown. Relevant ads
        // start on.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.swt1).getVisibility());
        assertTrue(relevant.isChecked());
        assertFalse(generic.isChecked());

        // The two switches always hold opposite states. Turning on generic ads stores npa true and
        // NON_PERSONALIZED consent.
        generic.performClick();
        assertFalse(relevant.isChecked());
        assertTrue(prefs().getBoolean("npa", false));
        assertSame(ConsentStatus.NON_PERSONALIZED, consentStatus());

        // Switching back clears npa and restores PERSONALIZED.
        relevant.performClick();
        assertFalse(generic.isChecked());
        assertFalse(prefs().getBoolean("npa", true));
        assertSame(ConsentStatus.PERSONALIZED, consentStatus());
    }

    @Test
    public void settingsLinksTermsAndClose() {
        // Registers an activity that handles https view intents in the test package manager, so
        // the policy link has something to resolve to.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(browser, filter);
        SettingsActivity settings = started(Robolectric.buildActivity(SettingsActivity.class));

        settings.findViewById(R.id.privacy_policy_txtVw).performClick();
        // The privacy link opens the URL from R.string.policy.
        assertEquals(settings.getString(R.string.policy), shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.terms_of_service_txtVw).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        // The terms link shows its text in an alert instead of opening a page.
        assertEquals(settings.getString(R.string.e_info_text02), shadowOf(terms).getMessage());

        settings.findViewById(R.id.setup_close).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withAdsOffTheSwitchesStayHidden() {
        // With show_ads false both switch rows are GONE, not merely hidden.
        prefs().edit().putBoolean("show_ads", false).apply();
        Activity settings = started(Robolectric.buildActivity(SettingsActivity.class));
        assertEquals(View.GONE, settings.findViewById(R.id.swt1).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.swt2).getVisibility());
    }
}
